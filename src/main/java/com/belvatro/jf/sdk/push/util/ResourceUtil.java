/*
 * Resolves resource ids at run time from a name and a resource type, one method per type (color,
 * drawable, id, layout, string, style, array), always searching the calling context's own package
 * so code can reach resources without compile-time R constants.
 */
package com.belvatro.jf.sdk.push.util;

import android.content.Context;

public class ResourceUtil {
    
    public static int getColorId(Context context, String resName){
        // getIdentifier returns 0 when no resource with this type and name exists in the package,
        // so callers must test for 0 before using the id; the same holds for every method below.
        return context.getResources().getIdentifier(resName, "color", context.getPackageName());
    }
    
    public static int getDrawableId(Context context, String resName){
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }
    
    public static int getId(Context context, String resName){
        return context.getResources().getIdentifier(resName, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String resName){
        return context.getResources().getIdentifier(resName, "layout", context.getPackageName());
    }
    
    public static int getStringId(Context context, String resName){
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }
    
    public static int getStyleId(Context context, String resName){
        return context.getResources().getIdentifier(resName, "style", context.getPackageName());
    }

    public static int getStringArrayId(Context context, String resName){
        return context.getResources().getIdentifier(resName, "array", context.getPackageName());
    }
}
