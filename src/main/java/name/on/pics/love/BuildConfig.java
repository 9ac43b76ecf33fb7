package name.on.pics.love;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
