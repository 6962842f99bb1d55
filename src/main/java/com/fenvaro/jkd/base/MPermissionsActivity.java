package com.fenvaro.jkd.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 运行时权限基类。BaseActivity's subclasses call no permission helper of it; the screens that
 * need permissions ask for them themselves (ActivityCompat / AndPermission).
 */
public abstract class MPermissionsActivity extends AppCompatActivity {
}
