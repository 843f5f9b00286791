/*
 * Holds the calculator's input rules and its evaluator. The caller asks classify on each key press
 * and acts on the answer, which keeps the token list well formed. evaluate then makes one pass
 * over the list with a value stack and an operator stack, in BigDecimal, so 0.1 + 0.2 gives
 * exactly 0.3. Results are rounded to ten decimals and printed without trailing zeros or exponent
 * notation.
 */
package com.fensazo.easyaccounting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The calculator's rules. The expression is a list of tokens: numbers (such as "12.5", or "-3"
 * left from a result), "π", the operators + - × ÷ and the brackets. classify decides how a key
 * joins the last token; evaluate computes the list with × ÷ before + -, brackets first.
 */
public class ExpressionHelper {

    /** Key codes of classify: add a token, extend the last one, replace it, refuse the key. */
    private static final int APPEND = 1, EXTEND = 2, REPLACE = 3, REJECT = 4;
    private static final String ERROR = "Error";
    /** Digits kept after the point when a division does not end. */
    private static final int SCALE = 10;

    /**
     * Matches one key, a single digit or a point, not a whole number token such as "12".
     */
    public static boolean isOperand(String token) {
        return token.matches("\\d|\\.");
    }

    /** Tokens that start a value on their own and so cannot follow one: "(" and "π". */
    public static boolean isUnaryOperator(String token) {
        return "(".equals(token) || "π".equals(token);
    }

    /** Tokens that open an argument to be closed later. */
    public static boolean isFunctionOperator(String token) {
        return "(".equals(token);
    }

    /**
     * The four binary operators. A "-" that opens a value is handled separately by classify and
     * evaluate.
     */
    private static boolean isOperator(String token) {
        return "+".equals(token) || "-".equals(token) || "×".equals(token) || "÷".equals(token);
    }

    /** A finished value: a number, π or a closing bracket. */
    private static boolean endsValue(String token) {
        return ")".equals(token) || "π".equals(token) || isNumber(token);
    }

    /**
     * "-3", "12.", ".5" and "." all match. A lone "." passes, so a point can start being typed;
     * evaluate later reports it as Error through NumberFormatException.
     */
    private static boolean isNumber(String token) {
        return token.matches("-?(\\d+\\.?\\d*|\\.\\d*)");
    }

    /**
     * How key joins currentToken (the last token of the expression): 1 appends it as a new token,
     * 2 extends the number, 3 replaces the token, 4 refuses the key.
     */
    public static int classify(String currentToken, String key) {
        // True after a number, π or ")". For example, currentToken "π" with key "5" gives 4, since
        // a digit cannot follow π without an operator.
        boolean afterValue = endsValue(currentToken);
        if (key.matches("\\d")) {
            if (!isNumber(currentToken)) {
                return afterValue ? REJECT : APPEND;
            }
            // A lone "0" is replaced instead of giving "05".
            return "0".equals(currentToken) ? REPLACE : EXTEND;
        }
        if (".".equals(key)) {
            // A point extends a number that has none yet. "12" with "." gives 2, and "1.5" with
            // "." gives 4. After an operator the point is refused rather than starting ".5".
            return isNumber(currentToken) && !currentToken.contains(".") ? EXTEND : REJECT;
        }
        if (isOperator(key)) {
            // After a value, an operator is a new token. After another operator it replaces that
            // one, so "+" followed by "×" leaves "×".
            if (afterValue) {
                return APPEND;
            }
            if (isOperator(currentToken)) {
                return REPLACE;
            }
            // After "(" only a minus sign may start the value.
            return "-".equals(key) ? APPEND : REJECT;
        }
        if (")".equals(key)) {
            // Brackets are not counted here. "2" followed by ")" gives 1, and evaluate then
            // returns Error because no "(" is open.
            return afterValue ? APPEND : REJECT;
        }
        if (isUnaryOperator(key)) {
            // "(" and π start a value, so they are refused right after one. "2" followed by "("
            // gives 4, since there is no implied multiplication.
            return afterValue ? REJECT : APPEND;
        }
        // Keys outside the sets above fall through to 4.
        return REJECT;
    }

    /**
     * Computes the tokens, e.g. ["2", "+", "3", "×", "4"] gives "14". Returns "Error" for an
     * expression that is not complete, has unbalanced brackets or divides by zero.
     */
    public String evaluate(ArrayList<String> tokens) {
        Deque<BigDecimal> values = new ArrayDeque<>();
        Deque<String> operators = new ArrayDeque<>();
        // True where a value must come next: at the start, after an operator or "(".
        boolean expectValue = true;
        try {
            for (String token : tokens) {
                // expectValue stays true, so the next token must still be a value. For "-2 × 3": 0
                // and "-" are pushed, × outranks "-" and waits on top of it, and the end applies 2
                // × 3 = 6, then 0 - 6 = -6.
                if (expectValue && "-".equals(token)) {
                    // A leading minus is read as 0 - value.
                    values.push(BigDecimal.ZERO);
                    operators.push(token);
                } else if (expectValue && "(".equals(token)) {
                    operators.push(token);
                } else if (expectValue && "π".equals(token)) {
                    // π enters as the double Math.PI, so "π" alone evaluates to 3.1415926536 after
                    // the final rounding.
                    values.push(BigDecimal.valueOf(Math.PI));
                    expectValue = false;
                } else if (expectValue && isNumber(token)) {
                    values.push(new BigDecimal(token));
                    expectValue = false;
                } else if (!expectValue && isOperator(token)) {
                    // Operators of equal or higher precedence are applied first, so + - and × ÷
                    // run left to right. For "8 - 3 - 2", 8 - 3 runs before the second minus is
                    // pushed, giving 3.
                    while (!operators.isEmpty() && !"(".equals(operators.peek())
                            && precedence(operators.peek()) >= precedence(token)) {
                        apply(values, operators.pop());
                    }
                    operators.push(token);
                    expectValue = true;
                } else if (!expectValue && ")".equals(token)) {
                    while (!operators.isEmpty() && !"(".equals(operators.peek())) {
                        apply(values, operators.pop());
                    }
                    // No "(" was found, so there are more ")" than "(".
                    if (operators.isEmpty()) {
                        return ERROR;
                    }
                    operators.pop();
                } else {
                    return ERROR;
                }
            }
            // Ending on an operator or "(" leaves a value missing, so "2 +" gives Error. An empty
            // list gives Error too.
            if (expectValue) {
                return ERROR;
            }
            while (!operators.isEmpty()) {
                String operator = operators.pop();
                // A "(" still open at the end means the brackets are unbalanced.
                if ("(".equals(operator)) {
                    return ERROR;
                }
                apply(values, operator);
            }
            // 1 ÷ 3 gives 0.3333333333, and 2.50 + 0.50 gives 3 once the trailing zeros are
            // stripped.
            BigDecimal result = values.pop().setScale(SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
            // toPlainString keeps 1000 from printing as 1E+3 after stripTrailingZeros. Zero is
            // written directly as "0".
            return result.signum() == 0 ? "0" : result.toPlainString();
        } catch (ArithmeticException | NumberFormatException e) {
            // Division by zero, or a lone "." that is no number.
            return ERROR;
        }
    }

    /**
     * Everything except × and ÷ gets 1. "(" never arrives here, because both callers stop at it.
     */
    private static int precedence(String operator) {
        return "×".equals(operator) || "÷".equals(operator) ? 2 : 1;
    }

    /** Applies operator to the two top values; division by zero throws ArithmeticException. */
    private static void apply(Deque<BigDecimal> values, String operator) {
        // The right operand is popped first because it was pushed last. For 8 ÷ 2, 2 is popped,
        // then 8.
        BigDecimal right = values.pop();
        BigDecimal left = values.pop();
        switch (operator) {
            case "+":
                values.push(left.add(right));
                break;
            case "-":
                values.push(left.subtract(right));
                break;
            case "×":
                values.push(left.multiply(right));
                break;
            // Only ÷ reaches this branch. The quotient keeps ten decimals, so 2 ÷ 3 gives
            // 0.6666666667 with HALF_UP.
            default:
                values.push(left.divide(right, SCALE, RoundingMode.HALF_UP));
                break;
        }
    }
}
