/*
 * Lets the user pick one of two genders with radio buttons and reports the choice as an int code
 * through SelectedGender. initUI installs a listener that maps the checked button to MAN (1) or
 * WOMEN (2) in mSeletedGender. setCheckGender checks a button from a string code, which updates
 * mSeletedGender through that listener when the checked button changes. Confirming passes
 * mSeletedGender to the callback and cancels.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class EditGenderDialog extends BaseDialog {
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_w)
    RadioButton rbW;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.container)
    LinearLayout container;
    private SelectedGender mSelectedGender;
    public final int MAN = 1;
    public final int WOMEN = 2;
    /**
     * Stays 0 until a button is checked, so confirming with nothing checked reports 0.
     */
    private int mSeletedGender;

    public EditGenderDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gender;
    }

    @Override
    protected void initUI() {
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_man:
                        mSeletedGender = MAN;
                        break;
                    case R.id.rb_w:
                        mSeletedGender = WOMEN;
                        break;
                }
            }
        });
    }

    /**
     * "2" selects rb_w, while "1", null or any other string selects rb_man. Needs the views to be
     * bound, since it uses rgGender directly.
     */
    public void setCheckGender(String gender) {
        int genderId = R.id.rb_man;
        if ("1".equals(gender)) {
            genderId = R.id.rb_man;

        } else if ("2".equals(gender)) {
            genderId = R.id.rb_w;
        }
        rgGender.check(genderId);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rb_man, R.id.rb_w, R.id.cancel, R.id.root, R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root:
            case R.id.tv_cancle:
                cancel();
                break;

            case R.id.tv_ok:
                // Needs a listener set through setmSelectedGender.
                mSelectedGender.seletedGender(mSeletedGender);
                cancel();
                break;

            default:
                break;
        }
    }


    public void setmSelectedGender(SelectedGender mSelectedGender) {
        this.mSelectedGender = mSelectedGender;
    }

    public interface SelectedGender {
        void seletedGender(int sex);
    }
}
