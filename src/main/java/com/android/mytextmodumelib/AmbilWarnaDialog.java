package com.android.mytextmodumelib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Colour picker: a hue strip and a saturation/brightness square, the old colour beside the new.
 * OK hands the picked colour to the listener; Cancel, or closing the dialog, calls onCancel.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	final AlertDialog dialog;
	final ImageView viewCursor, viewTarget;
	final View viewNewColor;
	final ColorDrawable hueLayer = new ColorDrawable();
	final float[] hsv = new float[3];
	final float width, height;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		width = context.getResources().getDimension(R.dimen.ambilwarna_hsvWidth);
		height = context.getResources().getDimension(R.dimen.ambilwarna_hsvHeight);

		View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);
		viewCursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
		viewTarget = (ImageView) view.findViewById(R.id.ambilwarna_target);
		viewNewColor = view.findViewById(R.id.ambilwarna_warnaBaru);
		view.findViewById(R.id.ambilwarna_warnaLama).setBackgroundColor(color);
		View viewSatBri = view.findViewById(R.id.ambilwarna_viewSatBri);

		// Over the pure hue, saturation grows from left to right and brightness from bottom to top.
		viewSatBri.setBackground(new LayerDrawable(new Drawable[] {hueLayer,
				new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {Color.WHITE, Color.TRANSPARENT}),
				new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.TRANSPARENT, Color.BLACK})}));

		view.findViewById(R.id.ambilwarna_viewHue).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of the strip is hue 360, its bottom hue 0.
				hsv[0] = 360 - 360 * fraction(event.getY(), height);
				update();
				return true;
			}
		});
		viewSatBri.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hsv[1] = fraction(event.getX(), width);
				hsv[2] = 1 - fraction(event.getY(), height);
				update();
				return true;
			}
		});

		dialog = new AlertDialog.Builder(context)
				.setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, Color.HSVToColor(hsv));
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
		update();
	}

	// Where a touch falls along a side of the given length, from 0 to 1.
	static float fraction(float position, float length) {
		return Math.max(0, Math.min(1, position / length));
	}

	// Shows the current hue under the square, the new colour, and the marks where they were picked.
	void update() {
		hueLayer.setColor(Color.HSVToColor(new float[] {hsv[0], 1, 1}));
		viewNewColor.setBackgroundColor(Color.HSVToColor(hsv));
		viewCursor.setTranslationY((1 - hsv[0] / 360) * height - viewCursor.getDrawable().getIntrinsicHeight() / 2f);
		viewTarget.setTranslationX(hsv[1] * width - viewTarget.getDrawable().getIntrinsicWidth() / 2f);
		viewTarget.setTranslationY((1 - hsv[2]) * height - viewTarget.getDrawable().getIntrinsicHeight() / 2f);
	}

	public void show() {
		dialog.show();
	}
}
