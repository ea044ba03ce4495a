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
