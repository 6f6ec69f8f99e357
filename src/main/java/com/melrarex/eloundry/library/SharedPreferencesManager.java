package com.melrarex.eloundry.library;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * With a null context both fields stay null, and every other method then throws
     * NullPointerException.
     */
    public SharedPreferencesManager(Context context){
        if(context != null) {
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    public void storeStatus(String key,String booleans){
        // commit() writes synchronously before returning.
        editor.putString(key,booleans);
        editor.commit();
    }

    public String getString(String status) {
        if (status != null){
            return sharedPreferences.getString(status,"");
        }
        // A null key returns the string "true" rather than a stored value; a missing key returns
        // "".
        return String.valueOf(true);
    }

    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }
    public void removeAll(){
        editor.clear();
        editor.commit();
    }
}
