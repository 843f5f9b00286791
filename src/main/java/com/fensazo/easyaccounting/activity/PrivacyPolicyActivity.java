/*
 * Shows a fixed Chinese privacy-policy text in a screen with a return icon. When initViews runs,
 * it sets the layout, binds the annotated fields and fills two text views with hard-coded text.
 * The first holds an introductory paragraph and the second the numbered sections. Tapping the
 * return icon plays a sound and closes the screen.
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

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initViews and stay null until that call.
     */
    @BindView(R.id.pp_iv_return)
    ImageView ppIvReturn;
    @BindView(R.id.pp_rl_name)
    TextView ppRlName;
    @BindView(R.id.pp_rl_title)
    RelativeLayout ppRlTitle;
    @BindView(R.id.pp_01)
    TextView pp01;
    @BindView(R.id.pp_02)
    TextView pp02;

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // IDs in the current content view and would find nothing otherwise.
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        // The text is set directly in code rather than read from string resources, so changing it
        // means editing these literals.
        pp01.setText("  本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。");
        // Sections are split with "\n" and indented with leading spaces, so the TextView shows
        // line breaks and indentation exactly as written here.
        pp02.setText("1. 适用范围\n" +
                "   (a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；\n" +
                "   (b) 本应用通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                "您了解并同意，以下信息不适用本隐私权政策：\n" +
                "   (a) 您在使用本应用平台提供的搜索服务时输入的关键字信息；\n" +
                "   (b) 本应用收集到的您在本应用发布的有关信息数据；\n" +
                "   (c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                " \n" +
                "2. 信息使用\n" +
                "   (a) 本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                "   (b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                " \n" +
                "3. 信息披露\n" +
                "  在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                "   (a) 经您事先同意，向第三方披露；\n" +
                "   (b) 为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                "   (c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "   (d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                "   (e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                "   (f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                "   (g) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                " \n" +
                "4. 信息存储和交换\n" +
                "  本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                " \n" +
                "5. 信息安全\n" +
                "   (a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                " \n" +
                "6.本隐私政策的更改\n" +
                "   (a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。\n" +
                " \n" +
                "7.与我们联系\n" +
                "  当你有其他的投诉、建议、未成年人个人信息相关问题时，请通过000-0000-0000与我们联系。你也可以将你的问题寄到此地址：示例地址100室\n" +
                "\n" +
                " 联系电话：000-0000-0000\n" +
                " 公司名字：示例应用开发者\n" +
                " 公司地址：示例地址100室");
    }

    /**
     * Only the return icon is wired to this handler, so no view-ID check is needed.
     */
    @OnClick(R.id.pp_iv_return)
    public void onViewClicked() {
        // The sound plays before finish(), so the tap is heard as the activity closes.
        SoundPlayer.getInstance(this).playDefault();
        finish();
    }
}
