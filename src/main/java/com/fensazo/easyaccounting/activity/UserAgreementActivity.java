/*
 * Shows the user agreement as fixed text set in code, and closes on the back icon.
 * ButterKnife.bind fills the @BindView fields and wires the @OnClick method. It looks the views up
 * in the current layout, so it must run after setContentView. The agreement lives in one string
 * literal, with line breaks and leading spaces giving the section layout.
 */
package com.fensazo.easyaccounting.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

/**
 * Screen that shows the user agreement text and closes when the back icon is tapped.
 */
public class UserAgreementActivity extends BaseActivity {

    /**
     * Only ua01 and the return icon are used here. The name and title views are bound but left as
     * the layout sets them.
     */
    @BindView(R.id.ua_rl_name)
    TextView uaRlName;
    @BindView(R.id.ua_iv_return)
    ImageView uaIvReturn;
    @BindView(R.id.ua_rl_title)
    RelativeLayout uaRlTitle;
    @BindView(R.id.ua_01)
    TextView ua01;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_agreement);
        // After this call ua01 is non-null. Before it, the setText below would throw
        // NullPointerException.
        ButterKnife.bind(this);
        // As on the privacy screen, the text is set in code.
        ua01.setText("  欢迎使用本应用。请您在使用本应用前仔细阅读本协议。您使用本应用即视为您已阅读并同意本协议的全部内容。\n" +
                " \n" +
                "1. 服务内容\n" +
                "   本应用为您提供记账、账本管理、报表统计、资产管理、发票信息记录及数据同步等服务。部分服务需要您注册并登录帐号后方可使用。\n" +
                " \n" +
                "2. 帐号\n" +
                "   (a) 您可以使用手机号注册帐号，并应保证所填信息真实、有效；\n" +
                "   (b) 您应妥善保管帐号及密码，因您保管不善造成的损失由您自行承担；\n" +
                "   (c) 您可以随时注销帐号，注销后帐号中的数据将被删除且无法恢复。\n" +
                " \n" +
                "3. 用户数据\n" +
                "   您在本应用中记录的账单等数据归您所有。本应用仅为提供服务而存储和同步这些数据，并按照《隐私政策》保护您的个人信息。\n" +
                " \n" +
                "4. 会员服务\n" +
                "   部分功能（如云端同步）仅向会员开放，会员的价格、期限以会员中心页面的说明为准。\n" +
                " \n" +
                "5. 使用规范\n" +
                "   您不得利用本应用从事违反法律法规的活动，不得干扰本应用的正常运行。\n" +
                " \n" +
                "6. 免责声明\n" +
                "   因网络、设备故障或不可抗力导致的服务中断或数据丢失，本应用将尽力协助恢复，但不承担由此产生的间接损失。请您定期导出备份重要数据。\n" +
                " \n" +
                "7. 协议的变更\n" +
                "   本应用可能适时修改本协议，修改后的协议将在应用内公布，您继续使用即视为接受修改后的协议。\n" +
                " \n" +
                "8. 联系我们\n" +
                "   如您对本协议有任何疑问，请通过000-0000-0000与我们联系。\n" +
                "\n" +
                " 公司名字：示例应用开发者\n" +
                " 公司地址：示例地址100室");
    }

    /**
     * Bound by ButterKnife.bind, so this runs only once bind has been called in initViews.
     */
    @OnClick(R.id.ua_iv_return)
    public void onViewClicked() {
        // Played before finish, so the click is heard as the screen closes.
        SoundPlayer.getInstance(this).playDefault();
        finish();
    }
}
