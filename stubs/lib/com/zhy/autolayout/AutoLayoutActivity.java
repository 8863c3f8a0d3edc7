// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout), which no registry serves in an
// AndroidX build: an AppCompatActivity that does no screen scaling (views keep their own sizes).
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
