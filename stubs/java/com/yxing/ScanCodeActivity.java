// Stand-in for the YXing scanner's ScanCodeActivity (not served by any registry): no camera; the code a camera
// would read is typed in, and OK returns it as the extra ScanCodeConfig.CODE_KEY ("code") with RESULT_OK.
package com.yxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ScanCodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(ScanCodeConfig.CODE_KEY, input.getText().toString()));
            finish();
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
