/*
 * A popup that shows one of three reward book images, with a button that opens BookDetailActivity
 * for the matching category. selectBook must be called before the button does anything, because
 * only selectBook sets the click listener and the category fields that the listener sends. The
 * listener reads those fields at click time, so a later selectBook call changes where the button
 * leads.
 */
package com.melmebex.garden.interestgarden.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmebex.garden.interestgarden.R;
import com.melmebex.garden.interestgarden.model.SignBean;
import com.melmebex.garden.interestgarden.ui.book.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SignBookPopup extends BasePopupWindow {
    private List<SignBean> signBeans = new ArrayList<>();
    private Context context;

    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.btn_sign_commit)
    Button btnSignCommit;
    private int categoryId;
    private String categoryImg;
    private String categoryName;
    private int bookIndex;

    public SignBookPopup(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sign_book);
    }

    /**
     * The values 1, 2 and 3 choose the image, the category id (43, 44 or 45), the name and the
     * image address. Any other value leaves the earlier fields as they were, or 0 and null on a
     * first call, but the listener is still set.
     */
    public void selectBook(int i) {
        if (i == 1) {
            ivSign.setImageResource(R.mipmap.bg_sign_book_1);
            categoryId = 43;
            categoryName = "生活好习惯";
            categoryImg="http://images.example:90/upload/portal/20200630/c0feabd7266b556c8a6b7f719d8a29c4.jpg";
        } else if (i == 2) {
            ivSign.setImageResource(R.mipmap.bg_sign_book_2);
            categoryId = 44;
            categoryImg="http://images.example:90/upload/portal/20200630/27252ad8c8049c8f142df73bdd918472.jpg";
            categoryName = "安全小常识";
        } else if (i == 3) {
            ivSign.setImageResource(R.mipmap.bg_sign_book_3);
            categoryId = 45;
            categoryName = "故事乐园";
            categoryImg="http://images.example:90/upload/portal/20200806/f36ccd1193a248f25556a536f918e2bd.jpg";
        }

        btnSignCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a fresh intent from the field values current at that moment.
                Intent intent=new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("categoryImg",categoryImg);
                intent.putExtra("categoryName",categoryName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
