/*
 * Builds a non-cancelable dialog in code: a padded vertical layout with the message above a row of
 * two equal-width buttons. Click behavior is supplied afterward through the two setters. Until
 * they are set the buttons do nothing, and since the dialog cannot be canceled, the listeners must
 * dismiss it.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Exit confirmation: a message, a confirm and a cancel button that call the listeners set here.
 */
public class GameExitDialog extends Dialog {

    private Button positiveButton;
    private Button negativeButton;

    public GameExitDialog(Activity context) {
        super(context);
        setTitle("退出游戏");
        setCancelable(false);
        // Converts 16dp to pixels; on a screen of density 3.0 this gives 48 px, and the cast drops
        // any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setText("您确定要退出游戏?");
        layout.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 makes each button take half of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        negativeButton = new Button(context);
        negativeButton.setText("取消");
        // Cancel is added first, so it sits on the left and confirm sits on the right.
        buttons.addView(negativeButton, params);
        positiveButton = new Button(context);
        positiveButton.setText("确定");
        buttons.addView(positiveButton, params);
        layout.addView(buttons);

        setContentView(layout);
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
