/*
 * Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout), written from this app's
 * calls. The layouts here are in dp, so no scaling to the design size is done: it is a plain
 * AppCompatActivity.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
