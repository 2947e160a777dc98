/*
 * Drops references that the system InputMethodManager keeps to views of the given Context by
 * nulling three of its private fields through reflection. A null context or a missing service does
 * nothing.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtil {
    public static void clearInputMethodLeak(Context context){
        if(context==null){
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager==null){
            return ;
        }
        // The fields are checked in this order, and the first one holding a View of another
        // Context ends the loop, so later fields stay set. Null or non-View values are skipped,
        // and a missing field only prints its exception.
        String[] strArr=new String[]{"mCurRootView","mServedView","mNextServedView"};

        Field field;
        Object filedObj;
        for(String mStr:strArr){
            try{
                field= inputMethodManager.getClass().getDeclaredField(mStr);
                if(!field.isAccessible()){
                    field.setAccessible(true);
                }
                filedObj= field.get(inputMethodManager);
                if(filedObj instanceof View){
                    View filedView=(View)filedObj;
                    if(filedView.getContext()==context){
                        field.set(inputMethodManager,null);
                    }else{
                        break;
                    }
                }
            }catch (Throwable t){t.printStackTrace();}
        }

    }

}
