/*
 * Checks ExpressionHelper's evaluation of a token list, with × and ÷ as operators and the result
 * as a string, and its classify rule for how a pressed key relates to the last token.
 */
package com.fensazo.easyaccounting.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The calculator's rules: how keys join the expression, and how the expression is computed. */
public class ExpressionHelperTest {

    private static String evaluate(String... tokens) {
        // Copies the tokens into a resizable ArrayList, since Arrays.asList alone gives a
        // fixed-size view, and uses a new helper for every call.
        return new ExpressionHelper().evaluate(new ArrayList<>(Arrays.asList(tokens)));
    }

    @Test
    public void multiplyAndDivideGoBeforeAddAndSubtractOutsideBrackets() {
        // 2 + 3 × 4 is 2 + 12 = 14; a whole result prints without a decimal point.
        assertEquals("14", evaluate("2", "+", "3", "×", "4"));
        assertEquals("20", evaluate("(", "2", "+", "3", ")", "×", "4"));
        // Equal-rank operators go left to right: (8 − 3) − 4 = 1, not 8 − (3 − 4) = 9.
        assertEquals("1", evaluate("8", "-", "3", "-", "4"));
        assertEquals("3.5", evaluate("7", "÷", "2"));
        // A quotient that does not end is cut to ten decimal places.
        assertEquals("0.3333333333", evaluate("1", "÷", "3"));
        // A minus right after "(" makes the value negative; a former result keeps its sign.
        assertEquals("-6", evaluate("(", "-", "3", ")", "×", "2"));
        assertEquals("-1", evaluate("-3", "+", "2"));
    }

    @Test
    public void divisionByZeroAndIncompleteExpressionsGiveError() {
        assertEquals("Error", evaluate("5", "÷", "0"));
        // A zero divisor counts even when it comes from a bracket, here (2 − 2).
        assertEquals("Error", evaluate("5", "÷", "(", "2", "-", "2", ")"));
        assertEquals("Error", evaluate("2", "+"));
        // Unclosed and stray brackets, a trailing operator and a lone "." all give "Error" instead
        // of throwing.
        assertEquals("Error", evaluate("(", "2", "+", "3"));
        assertEquals("Error", evaluate("2", ")", "+", "3"));
        assertEquals("Error", evaluate("2", "+", "."));
    }

    @Test
    public void keysExtendReplaceOrAreRefused() {
        // 2 extends the number, 3 replaces the last token, 1 appends, 4 refuses.
        assertEquals(2, ExpressionHelper.classify("12", "3"));
        // A lone "0" is replaced by the next digit rather than becoming "05".
        assertEquals(3, ExpressionHelper.classify("0", "5"));
        assertEquals(3, ExpressionHelper.classify("+", "×"));
        assertEquals(1, ExpressionHelper.classify("12", "-"));
        assertEquals(1, ExpressionHelper.classify("(", "-"));
        // After "(" a minus is appended as a sign, but × is refused.
        assertEquals(4, ExpressionHelper.classify("(", "×"));
        assertEquals(4, ExpressionHelper.classify("12.5", "."));
        assertEquals(4, ExpressionHelper.classify("5", "("));
        assertEquals(4, ExpressionHelper.classify("+", ")"));
    }
}
