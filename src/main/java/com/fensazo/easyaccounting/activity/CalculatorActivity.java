/*
 * Runs an on-screen calculator: button presses build a list of expression tokens shown as one
 * line, "=" hands the list to ExpressionHelper and puts the result back as the only token, and
 * optional voice feedback speaks keys and results. onClick handles the digit, operator,
 * parenthesis, clear, delete and equal keys, and uses ExpressionHelper.classify to decide whether
 * a key starts a new token, extends or replaces the last one, or is refused. Sound relies on three
 * pieces that share state: a background executor that loads the SoundPlayer2, a Timer that checks
 * soundQueue every 500 ms, and soundHandler, which plays and removes one queued sound per tick on
 * the main thread. initViews must run before any click, because it binds the views and seeds the
 * token list with "0".
 */
package com.fensazo.easyaccounting.activity;

import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fensazo.easyaccounting.utils.ExpressionHelper;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer2;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalculatorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tokens of the expression in input order (numbers, operators, parentheses); the display is
     * their plain concatenation. Input and delete both read the last element, so clear, delete and
     * equal each leave at least one token behind, starting from "0".
     */
    private ArrayList<String> expressionTokens = new ArrayList<>();
    /**
     * The token being typed or last touched; it is passed to ExpressionHelper.classify as the
     * context for the next key.
     */
    private String currentNumber = "0";

    //为 true 时，下一次输入的数字会覆盖当前数字而不是续写
    private boolean startNewNumber = true;
    private ExpressionHelper calculator = new ExpressionHelper();

    /**
     * Filled in by ButterKnife.bind in initViews; text_express holds the expression or result
     * being entered, and text_result holds the previous expression after "=".
     */
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_kl)
    TextView tvKl;
    @BindView(R.id.tv_kr)
    TextView tvKr;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_0)
    TextView tv0;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_equal)
    TextView tvEqual;
    @BindView(R.id.tv_curent_number)
    TextView text_express;
    @BindView(R.id.tv_numberrecord)
    TextView text_result;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_nosound)
    ImageView ivNosound;
    @BindView(R.id.calculator_title)
    RelativeLayout calculatorTitle;
    @BindView(R.id.linearLayout19)
    LinearLayout linearLayout19;
    /**
     * Whether key and result sounds play; read from AppPreferences in initData and saved again on
     * each toggle.
     */
    private boolean soundOn;

    /**
     * Single worker that builds the SoundPlayer2 so loading does not block the main thread; shut
     * down in onDestroy.
     */
    private ExecutorService executor;
    /**
     * Null until the background task finishes; the queue handler, playKeySound, clear and delete
     * check for null.
     */
    private SoundPlayer2 soundPlayer;
    private Timer timer;
    /**
     * Raw resource ids waiting to be played in order; filled after "=" and drained one per timer
     * tick, so queued sounds play about 500 ms apart.
     */
    private List<Integer> soundQueue;


    /**
     * Copies the number on the main line (text_express): the result after "=".
     */
    private void copyResult() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // During input the main line holds the expression typed so far, so that text is what gets
        // copied.
        clipboard.setText(text_express.getText());
        showToast("复制成功");
    }


    private void toggleSound() {
        // Queued sounds read soundOn at the moment each one is played, so a toggle also affects a
        // result that is still being spoken.
        soundOn = !soundOn;
        AppPreferences.getInstance().setCalculatorSound(soundOn);
        statusBarColor = AppPreferences.getInstance().getThemeColor();
        MiscUtils.isColorLight(statusBarColor);
        ivNosound.setImageResource(soundOn ? R.mipmap.music_open : R.mipmap.music_off);
    }

    private void queueKeySounds(String key) {
        // Only plain decimal numbers are spoken: an optional minus, digits, and an optional
        // fraction. A result such as "Error" fails the match and queues nothing. Example: "-12.5"
        // passes and queues num1, num2, point, num5; the minus has no case and stays silent.
        Pattern pattern = Pattern.compile("^(\\-?)\\d+(\\.\\d+)?$");
        Matcher matcher = pattern.matcher(key);
        if (!matcher.matches()) {
            return;
        }
        char[] chars = key.toCharArray();
        if (soundQueue == null) {
            soundQueue = new ArrayList<>();
        }
        for (char aChar : chars) {
            String s = String.valueOf(aChar);
            switch (s) {
                case "0":
                    soundQueue.add(R.raw.num0);
                    break;
                case "1":
                    soundQueue.add(R.raw.num1);
                    break;
                case "2":
                    soundQueue.add(R.raw.num2);
                    break;
                case "3":
                    soundQueue.add(R.raw.num3);
                    break;
                case "4":
                    soundQueue.add(R.raw.num4);
                    break;
                case "5":
                    soundQueue.add(R.raw.num5);
                    break;
                case "6":
                    soundQueue.add(R.raw.num6);
                    break;
                case "7":
                    soundQueue.add(R.raw.num7);
                    break;
                case "8":
                    soundQueue.add(R.raw.num8);
                    break;
                case "9":
                    soundQueue.add(R.raw.num9);
                    break;
                case ".":
                    soundQueue.add(R.raw.point);
                    break;
            }
        }
    }

    private void playKeySound(String key) {
        // Plays at once instead of going through the queue. Keys with no case, such as
        // parentheses, leave id at -1 and play nothing; before the background load finishes
        // soundPlayer is null and every key is silent.
        if (!soundOn || soundPlayer == null) {
            return;
        }
        int id = -1;
        switch (key) {
            case "+":
                id = R.raw.add;
                break;
            case "-":
                id = R.raw.minus;
                break;
            case "×":
                id = R.raw.multiply;
                break;
            case "÷":
                id = R.raw.divide;
                break;
            case "0":
                id = R.raw.num0;
                break;
            case "1":
                id = R.raw.num1;
                break;
            case "2":
                id = R.raw.num2;
                break;
            case "3":
                id = R.raw.num3;
                break;
            case "4":
                id = R.raw.num4;
                break;
            case "5":
                id = R.raw.num5;
                break;
            case "6":
                id = R.raw.num6;
                break;
            case "7":
                id = R.raw.num7;
                break;
            case "8":
                id = R.raw.num8;
                break;
            case "9":
                id = R.raw.num9;
                break;
            case ".":
                id = R.raw.point;
                break;
        }
        if (id != -1) {
            soundPlayer.play(id);
        }
    }

    private void bindClickListeners() {
        // Back, sound toggle and copy have their own handlers; every other key goes through
        // onClick.
        ivBack.setOnClickListener(view -> finish());
        ivNosound.setOnClickListener(view -> toggleSound());
        tvClear.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvCopy.setOnClickListener(view -> copyResult());
        tvKl.setOnClickListener(this);
        tvKr.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvC.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tvX.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tv0.setOnClickListener(this);
        tvPoint.setOnClickListener(this);
        tvEqual.setOnClickListener(this);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_calculator);
        ButterKnife.bind(this);
        bindClickListeners();
        initData();
    }

    /**
     * Reads the sound setting, starts loading the player off the main thread, starts the 500 ms
     * queue poll, and seeds the tokens with "0" so the first key has a last token to work with.
     */
    protected void initData() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        soundOn = appPreferences.isCalculatorSound();
        statusBarColor= AppPreferences.getInstance().getThemeColor();
        MiscUtils.isColorLight(statusBarColor);
        ivNosound.setImageResource(soundOn ? R.mipmap.music_open : R.mipmap.music_off);
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                soundPlayer = SoundPlayer2.create(CalculatorActivity.this);
            }
        });
        timer = new Timer();
        soundQueue = new ArrayList<>();
        // Runs on the Timer's own thread, so it only posts message 0; playing and removal happen
        // in soundHandler on the main thread. The first check runs immediately, then every 500 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (soundQueue.size() != 0) {
                    soundHandler.sendEmptyMessage(0);
                }
            }
        }, 0, 500);
        expressionTokens.add("0");
    }


    @Override
    public void onClick(View v) {
        // Any result still being spoken is dropped as soon as another key is pressed.
        soundQueue.clear();
        String key = "";
        switch (v.getId()) {
            case R.id.tv_0:
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
            case R.id.tv_4:
            case R.id.tv_5:
            case R.id.tv_6:
            case R.id.tv_7:
            case R.id.tv_8:
            case R.id.tv_9:
            case R.id.tv_add:
            case R.id.tv_c:
            case R.id.tv_reduce:
            case R.id.tv_x:

            case R.id.tv_kl:
            case R.id.tv_kr:
            case R.id.tv_point:
                // These keys use their own label as the token text, so the layout's labels decide
                // what enters the expression.
                key = ((TextView) v).getText().toString();
                playKeySound(key); //播放音效
                key += "";
                break;
            case R.id.tv_b:
                // Inserts "π" without playing a sound.
                key += "π";
                break;

            case R.id.tv_clear:
                if (soundPlayer != null) {
                    soundPlayer.playSound(R.raw.clear, soundOn);
                }
                // Back to the starting state: a single "0" token, an empty history line, and a
                // next digit that replaces the zero.
                expressionTokens.clear();
                currentNumber = "0";
                expressionTokens.add("0");
                text_express.setText(currentNumber);
                text_result.setText("");
                startNewNumber = true;
                break;

            case R.id.iv_delete:
                if (soundPlayer != null) {
                    soundPlayer.playSound(R.raw.delete, soundOn);
                }
                // With one token left, a single-character token or a result just shown by "="
                // resets to "0"; otherwise the last character is trimmed, e.g. "123" becomes "12".
                if (expressionTokens.size() == 1) {
                    String s = text_express.getText().toString();
                    if (String.valueOf(expressionTokens.get(0)).length() == 1 || startNewNumber) {
                        expressionTokens.clear();
                        currentNumber = "0";
                        expressionTokens.add("0");
                        text_express.setText(currentNumber);
                        text_result.setText("");
                        startNewNumber = true;
                    } else {
                        String shortRes = s.substring(0, s.length() - 1);
                        expressionTokens.set(0, shortRes);
                        text_express.setText(shortRes);
                        text_result.setText("");
                    }
                    return;
                }

                // With several tokens, a one-character last token (operator, parenthesis or single
                // digit) is removed and currentNumber moves to the new last token; a longer one
                // loses its last character. Example: 12 + 34 becomes 12 + 3, then 12 +.
                String lastItem = expressionTokens.get(expressionTokens.size() - 1);
                String cn = "";

                if (lastItem.length() == 1) {
                    expressionTokens.remove(expressionTokens.size() - 1);
                    cn = expressionTokens.get(expressionTokens.size() - 1);
                } else {
                    int num = lastItem.length();
                    lastItem = lastItem.substring(0, num - 1);
                    cn = lastItem;
                    expressionTokens.set(expressionTokens.size() - 1, cn);
                }

                currentNumber = cn;
                String res = "";
                for (int i = 0; i < expressionTokens.size(); i++) {
                    res += expressionTokens.get(i);
                }
                text_express.setText(res);
                break;

            case R.id.tv_equal:
                // Set even when nothing is evaluated, so the next digit overwrites the last token
                // instead of extending it.
                startNewNumber = true;



                // A lone token is already a value, so evaluation needs at least two tokens.
                if (expressionTokens.size() > 1) {
                    String result = calculator.evaluate(expressionTokens);
                    // The expression just evaluated moves to the history line and the result takes
                    // the main line.
                    String lastExp = text_express.getText().toString();
                    text_result.setText(lastExp);
                    expressionTokens.clear();

                    text_express.setText(result);
                    // Spoken as "equal" followed by the result's digits, one per timer tick.
                    soundQueue.add(R.raw.equal);
                    queueKeySounds(result);
                    // On "Error" a toast is shown and the stored token becomes "0", while the main
                    // line still shows the error text.
                    if (result.equals("Error")) {
                        Toast.makeText(this, "输入错误", Toast.LENGTH_SHORT).show();
                        result = "0";
                    } else if (result.equals("Error")) {
                        result = "0";
                        Toast.makeText(this, "错误", Toast.LENGTH_SHORT).show();
                    }
                    // The result becomes the only token, so a following operator applies to it.
                    expressionTokens.add(result);
                    currentNumber = result;
                }

                return;
        }

        if (!key.equals("")) {
            // The switch below acts on these codes: 1 and 5 append the key as a new token, 2
            // extends the last token, 3 and 6 replace it, and 4 refuses the key with a toast.
            int classify = ExpressionHelper.classify(currentNumber, key);
            // A closing parenthesis is accepted only while there are more "(" tokens than ")"
            // tokens. Example: "( 2 + 3" counts 1 to 0 and takes ")"; a second ")" then counts 1
            // to 1 and is refused.
            if (")".equals(key) && classify == 1) {
                int leftN = 0;
                int rightN = 0;
                for (int i = 0; i < expressionTokens.size(); i++) {
                    if ("(".equals(expressionTokens.get(i))) {
                        leftN++;
                    } else if (")".equals(expressionTokens.get(i))) {
                        rightN++;
                    }
                }
                if (leftN <= rightN) {
                    classify = 4;
                }
            } else if (startNewNumber) {
                if (ExpressionHelper.isOperand(key) && classify == 2) { //续写(2)改为覆盖(3)，一元运算符(4)改为3或6
                    classify = 3;
                } else if (classify == 4 && ExpressionHelper.isUnaryOperator(key)) {
                    if (ExpressionHelper.isFunctionOperator(key)) {
                        classify = 6;
                    } else {
                        classify = 3;
                    }
                }
            }

            switch (classify) {
                case 1:
                case 5:
                    expressionTokens.add(key);
                    currentNumber = key;
                    break;
                case 2:
                    //续写当前数字
                    currentNumber = expressionTokens.get(expressionTokens.size() - 1);
                    currentNumber += key;
                    expressionTokens.set(expressionTokens.size() - 1, currentNumber);
                    break;
                case 3:
                case 6:
                    //覆盖当前数字
                    currentNumber = expressionTokens.get(expressionTokens.size() - 1);
                    currentNumber = key;
                    expressionTokens.set(expressionTokens.size() - 1, currentNumber);
                    break;
                case 4:
                    Toast.makeText(this, "不可输入", Toast.LENGTH_SHORT).show();
                    break;
            }

            // Also runs for refused keys, and startNewNumber is cleared in every case.
            String res = "";
            for (int i = 0; i < expressionTokens.size(); i++) {
                res += expressionTokens.get(i);
            }
            text_express.setText(res);
            startNewNumber = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending sounds and stops the timer and executor threads.
        if (soundQueue != null) {
            soundQueue.clear();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        // Drops any message the timer posted before it was cancelled.
        soundHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 按键声音播放队列
     */
    private Handler soundHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The head of the queue is removed even when the player is not loaded yet, so the
            // queue still drains.
            if (msg.what == 0 && soundQueue.size() != 0) {
                if (soundPlayer != null) {
                    soundPlayer.playSound(soundQueue.get(0), soundOn);
                }
                soundQueue.remove(0);
            }
        }
    };
}
