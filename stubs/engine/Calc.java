// Stand-in for the app's engine / user's computer server, used for tests and local runs:
// the recursive-descent evaluator behind /api/calc.
package engine;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * expr = term (('+'|'-') term)*; term = unary (('*'|'/'|'%') unary)*; unary = ('-'|'+') unary | power;
 * power = primary ('^' unary)?; primary = number | '(' expr ')' | pi | e | function '(' expr ')'.
 */
final class Calc {
    private final String s;
    private int i;

    private Calc(String s) {
        this.s = s;
    }

    static double eval(String expr) {
        Calc c = new Calc(expr.replace('×', '*').replace('÷', '/').replace('−', '-').replace('·', '*')
                .replace("**", "^").replace("π", "pi").replace("√", "sqrt"));
        double v = c.expr();
        c.ws();
        if (c.i < c.s.length()) throw new IllegalArgumentException("Unexpected '" + c.s.charAt(c.i) + "'");
        if (Double.isNaN(v) || Double.isInfinite(v)) throw new IllegalArgumentException("The result is not a number");
        return v;
    }

    /** Whole numbers as a long (20, not 20.0); others rounded to 12 significant digits. */
    static Object number(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return (long) v;
        return Double.parseDouble(new BigDecimal(v).round(new MathContext(12)).stripTrailingZeros().toPlainString());
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean eat(char c) {
        ws();
        if (i >= s.length() || s.charAt(i) != c) return false;
        i++;
        return true;
    }

    private static IllegalArgumentException err(String m) {
        return new IllegalArgumentException(m);
    }

    private double expr() {
        for (double v = term(); ; ) {
            if (eat('+')) v += term();
            else if (eat('-')) v -= term();
            else return v;
        }
    }

    private double term() {
        for (double v = unary(); ; ) {
            if (eat('*')) {
                v *= unary();
            } else if (eat('/') || eat('%')) {
                boolean mod = s.charAt(i - 1) == '%';
                double d = unary();
                if (d == 0) throw err("Division by zero");
                v = mod ? v % d : v / d;
            } else {
                return v;
            }
        }
    }

    private double unary() {
        if (eat('-')) return -unary();
        if (eat('+')) return unary();
        double b = primary();
        return eat('^') ? Math.pow(b, unary()) : b;
    }

    private double primary() {
        ws();
        if (i >= s.length()) throw err("The expression ends too early");
        if (eat('(')) {
            double v = expr();
            if (!eat(')')) throw err("Missing ')'");
            return v;
        }
        int st = i;
        char c = s.charAt(i);
        if (Character.isDigit(c) || c == '.') {
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
            if (i + 1 < s.length() && (s.charAt(i) | 32) == 'e') {
                int j = i + 1 + (s.charAt(i + 1) == '+' || s.charAt(i + 1) == '-' ? 1 : 0);
                if (j < s.length() && Character.isDigit(s.charAt(j))) {
                    for (i = j; i < s.length() && Character.isDigit(s.charAt(i)); ) i++;
                }
            }
            try {
                return Double.parseDouble(s.substring(st, i));
            } catch (NumberFormatException e) {
                throw err("Bad number '" + s.substring(st, i) + "'");
            }
        }
        if (!Character.isLetter(c)) throw err("Unexpected '" + c + "'");
        while (i < s.length() && Character.isLetterOrDigit(s.charAt(i))) i++;
        String id = s.substring(st, i).toLowerCase();
        if (id.equals("pi")) return Math.PI;
        if (id.equals("e")) return Math.E;
        if (!eat('(')) throw err("Unknown name '" + id + "'");
        double a = expr();
        if (!eat(')')) throw err("Missing ')'");
        if (id.equals("sqrt") && a < 0) throw err("Square root of a negative number");
        double r = switch (id) {
            case "sqrt" -> Math.sqrt(a);
            case "sin" -> Math.sin(a);
            case "cos" -> Math.cos(a);
            case "tan" -> Math.tan(a);
            case "log" -> Math.log10(a);
            case "ln" -> Math.log(a);
            case "abs" -> Math.abs(a);
            default -> throw err("Unknown function '" + id + "'");
        };
        // sin(pi) is 1.2e-16 in floating point; show it as 0.
        return id.length() == 3 && "sincostan".contains(id) && Math.abs(r) < 1e-12 ? 0 : r;
    }
}
