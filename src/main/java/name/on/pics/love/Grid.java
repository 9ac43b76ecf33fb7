/*
 * Shows the drawable ids from the intent's "obj" extra as a three-column grid of images, and
 * starts MainActivity with the tapped id under "result". The adapter reads the obj field set in
 * onCreate, so the field has to be filled before setAdapter runs.
 */
package name.on.pics.love;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid of one category's pictures, the drawable ids under "obj" in their order; tapping one opens
 * MainActivity with its id under "result".
 */
public class Grid extends Activity implements AdapterView.OnItemClickListener{
	int[] obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		obj=getIntent().getIntArrayExtra("obj");

		GridView grid=new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A recycled ImageView is reused when the grid offers one, so scrolling only swaps
				// the image resource.
				ImageView image=convertView == null ? new ImageView(Grid.this) : (ImageView) convertView;
				image.setAdjustViewBounds(true);
				image.setImageResource(obj[position]);
				return image;
			}

			@Override
			public int getCount() {
				return obj.length;
			}

			@Override
			public Object getItem(int position) {
				return obj[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
		});
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid is not finished here, so it stays in the back stack below the editor that this
		// starts.
		Intent i=new Intent(getApplicationContext(),MainActivity.class);
		i.putExtra("result", obj[position]);
		startActivity(i);
	}
}
