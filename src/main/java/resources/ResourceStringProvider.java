package resources;

import android.content.res.Resources;

import app.AppContext;

public final class ResourceStringProvider {
    public static final ResourceStringProvider instance;

    /**
     * With no args the string is returned as stored, so a "%" in it is not read as a format.
     */
    public final String getString(int id, Object... args) {
        Resources resources = AppContext.getContext().getResources();
        return args.length == 0 ? resources.getString(id) : resources.getString(id, args);
    }

    /**
     * Mask bit 2 stands for args left out, which then means no args.
     */
    public static String getString$default(ResourceStringProvider provider, int id, Object[] args, int mask, Object unused) {
        if ((mask & 2) != 0) {
            args = new Object[0];
        }

        return provider.getString(id, args);
    }

    public final String[] getStringArray(int id) {
        return AppContext.getContext().getResources().getStringArray(id);
    }

    public final String getFormattedString(int id, Object... args) {
        return AppContext.getContext().getResources().getString(id, args);
    }

    private ResourceStringProvider() {
    }

    static {
        ResourceStringProvider provider = new ResourceStringProvider();
        instance = provider;
    }
}
