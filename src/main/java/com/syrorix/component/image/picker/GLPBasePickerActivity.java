/*
 * Base activity that initialises the GLPickerApp singleton with the Application on every creation,
 * before subclass code after super.onCreate runs.
 */
package com.syrorix.component.image.picker;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;


public class GLPBasePickerActivity extends AppCompatActivity {

    public String tag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLPickerApp.get().init(getApplication());
    }
}
