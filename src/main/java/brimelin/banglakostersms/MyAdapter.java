/*
 * Declares fields for a background array, a text array, a context, a list position and three
 * messaging app package names, with a constructor taking the two arrays and a context.
 */
package brimelin.banglakostersms;

import android.content.Context;

public class MyAdapter  {
    private String[] text;
    private String[] background;
    private String facebookPackage = "com.facebook.katana";
    private String whatsappPackage="com.whatsapp";
    private String messengerPackage="com.facebook.orca";
    private Context ctx;
    int position;
    public MyAdapter(String[] background,String[] text, Context ctx) {



    }


}
