/*
 * Edits one text value and hands it back to the screen that started it. The "title" extra labels
 * the screen and also selects its behaviour: the hint, whether the passed "value" is prefilled,
 * whether input is numeric, the empty-input message and the result code. On confirm, non-empty
 * text goes back as the "value" extra under a result code tied to the title and the screen closes.
 * Empty text only shows a prompt.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;

/*
* 文本信息编辑
* */
public class CompileActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.edit_input)
    EditText editInput;

    /**
     * Both are read once from the launching Intent. title must be present, because every branch
     * calls equals on it.
     */
    private String title, value;


    @Override
    protected int getContentView() {
        return R.layout.activity_compile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        value = getIntent().getStringExtra("value");

        tvTitleName.setText(title);
        // Only the name and position titles put the passed value in the box, with the cursor at
        // its end. The other titles show only a hint.
        if (title.equals("姓名编辑")) {
            if (TextUtils.isEmpty(value)) {
                editInput.setHint("请输入姓名");
            } else {
                editInput.setText(value);
                editInput.setSelection(value.length());
            }
        } else if (title.equals("职位编辑")) {
            if (TextUtils.isEmpty(value)) {
                editInput.setHint("请输入职位");
            } else {
                editInput.setText(value);
                editInput.setSelection(value.length());
            }
        } else if (title.equals("公司名称")) {
            editInput.setHint("请输入公司名称");
        } else if (title.equals("联系电话")) {
            editInput.setHint("请输入联系电话");
        } else if (title.equals("联系人")) {
            editInput.setHint("请输入联系人");
        } else if (title.equals("考勤范围")) {
            editInput.setHint("请输入考勤范围（米）");
            // The range and the count titles switch to number input, which allows digits only.
            editInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (title.equals("补卡次数")) {
            editInput.setHint("请输入补卡次数");
            editInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        tvRight.setText("确认");
        tvRight.setVisibility(View.VISIBLE);
        rlFinish.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_right:
                // Only a zero-length string is refused, so text made of spaces is accepted.
                if (TextUtils.isEmpty(editInput.getText().toString())) {
                    if (title.equals("姓名编辑")) {
                        Toast.makeText(CompileActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    } else if (title.equals("职位编辑")) {
                        Toast.makeText(CompileActivity.this, "请输入职位", Toast.LENGTH_SHORT).show();
                    } else if (title.equals("公司名称")) {
                        Toast.makeText(CompileActivity.this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                    } else if (title.equals("联系电话")) {
                        Toast.makeText(CompileActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    } else if (title.equals("联系人")) {
                        Toast.makeText(CompileActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
                    } else if (title.equals("考勤范围")) {
                        Toast.makeText(CompileActivity.this, "请输入考勤范围", Toast.LENGTH_SHORT).show();
                    } else if (title.equals("补卡次数")) {
                        Toast.makeText(CompileActivity.this, "请输入补卡次数", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This Intent only carries the bundle back through setResult, and
                    // SettingActivity is never started by it.
                    Intent intent = new Intent(CompileActivity.this, SettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("value",editInput.getText().toString());
                    intent.putExtras(bundle);

                    // Result codes by title: 100 name, 200 position, 300 company name, 301 phone,
                    // 302 contact person, 303 range, 304 count. None of them equals RESULT_OK
                    // (-1), so callers must read them in their non-OK branch. A title outside this
                    // list sets no result, and finish then returns RESULT_CANCELED.
                    if (title.equals("姓名编辑")) {
                        setResult(100, intent);
                    } else if (title.equals("职位编辑")) {
                        setResult(200, intent);
                    } else if (title.equals("公司名称")) {
                        setResult(300, intent);
                    } else if (title.equals("联系电话")) {
                        setResult(301, intent);
                    } else if (title.equals("联系人")) {
                        setResult(302, intent);
                    } else if (title.equals("考勤范围")) {
                        setResult(303, intent);
                    } else if (title.equals("补卡次数")) {
                        setResult(304, intent);
                    }
                    finish();
                }
                break;
        }
    }
}
