/*
 * Shows a QR code built from a timestamp. The launching intent supplies the timestamp, which is
 * appended to a fixed prefix and encoded by ZXing into a 150 by 150 bitmap shown in ijImg. A
 * missing or zero timestamp shows an error toast instead and leaves the image empty.
 */
package com.fensazo.easyaccounting.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

public class InvitationJoinActivity extends BaseActivity {
    @BindView(R.id.ij_rl_name)
    TextView ijRlName;
    @BindView(R.id.ij_iv_return)
    ImageView ijIvReturn;
    @BindView(R.id.ij_rl_title)
    RelativeLayout ijRlTitle;
    @BindView(R.id.ij_img)
    ImageView ijImg;
    @BindView(R.id.add_book_prompt)
    TextView addBookPrompt;
    @BindView(R.id.ij_ll)
    LinearLayout ijLl;
    private long timestamp;

    /**
     * Returns null instead of a bitmap when encoding fails: a WriterException is printed and falls
     * through to the final return, while an IllegalArgumentException returns at once.
     */
    private Bitmap createQrBitmap(String content) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 150, 150);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_invitation_join);
        ButterKnife.bind(this);
        // 0 is also the default for a missing extra, so a timestamp of exactly 0 cannot be told
        // apart from no timestamp.
        timestamp = getIntent().getLongExtra("timestamp", 0L);
        if (timestamp == 0L) {
            showToast("二维码异常");
        } else {
            // QR content: fixed prefix followed by the timestamp
            String content = "bo$ok55k@eepi%n15g*vj564dns#dvbb@1241v%4815&";
            content += timestamp;
            Bitmap bitmap = createQrBitmap(content);
            // If createQrBitmap returned null, this clears the image view rather than failing.
            ijImg.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.ij_iv_return)
    public void onViewClicked() {
        SoundPlayer.getInstance(this).play(R.raw.buling);
        finish();
    }
}
