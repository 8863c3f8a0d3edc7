/*
 * Static checks for account forms: phone number, password, confirm password, login password and
 * verification code. Each method logs its name and runs its checks in order. It shows a short
 * Toast for the first check that fails and returns false, or returns true when all checks pass.
 * The three password methods apply the same rules and differ only in their messages. Every method
 * calls equals on its argument, so callers must pass a non-null string.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 进行账号验证时：账号、密码、确认密码、验证码 的验证
 */

public class AccountValidate {
    public static final String TAG = "byWh";
    public static final String TAG2 = "AccountValidate - ";

    //对于账号（手机号）验证
    public static boolean validatePhone(Context context, String telephoneNumber) {
        // The checks run in this order: empty, pattern, length. The pattern already fixes the
        // length at 11. For example, "13812345678" passes, "12812345678" fails because its second
        // digit is 2, and "1381234567" fails because it has ten digits.
        Log.d(TAG, TAG2+"validatePhone");
        if (telephoneNumber.equals("")) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkTelephoneNumber(telephoneNumber)) {
            Toast.makeText(context, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (telephoneNumber.length() != 11) {
            Toast.makeText(context, "请您正确填写11位手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //对于密码验证
    public static boolean validatePassword(Context context, String password) {
        Log.d(TAG, TAG2+"validatePassword");
        if (password.equals("")) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only ASCII letters and digits are allowed, in any mix; digits alone or letters alone
        // also pass.
        if (!(password.matches("[a-zA-Z0-9]+"))) {
            Toast.makeText(context, "密码应该是数字以及字母的组合", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length must be 6 to 8 inclusive: "abc123" passes, while "abc12" and "abc123456" fail.
        if ((password.length() < 6) || (password.length() > 8)) {
            Toast.makeText(context, "密码长度应是6至8位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //对于确认密码验证
    public static boolean validateConfirmPassword(Context context, String password) {
        // Checks only the format of the confirmation; it does not compare it with the first
        // password.
        Log.d(TAG, TAG2+"validateConfirmPassword");
        if (password.equals("")) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!(password.matches("[a-zA-Z0-9]+"))) {
            Toast.makeText(context, "确认密码应该是数字以及字母的组合", Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((password.length() < 6) || (password.length() > 8)) {
            Toast.makeText(context, "确认密码长度应是6至8位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //对于登录时的密码验证
    public static boolean validatePasswordForLogin(Context context, String password) {
        Log.d(TAG, TAG2+"validatePasswordForLogin");
        if (password.equals("")) {
            Toast.makeText(context, "请输入密码！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!(password.matches("[a-zA-Z0-9]+"))) {
            Toast.makeText(context, "密码应该是数字以及字母的组合", Toast.LENGTH_SHORT).show();
            return false;
        }
        // At login, a length failure shows a general wrong-account-or-password message.
        if ((password.length() < 6) || (password.length() > 8)) {
            Toast.makeText(context, "账号或密码不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //对于验证码验证
    public static boolean validateVerification(Context context, String code) {
        // Rejects only an empty code; its content and length are not checked.
        Log.d(TAG, TAG2+"validateVerification");
        if (code.equals("")) {
            Toast.makeText(context, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //验证：是否是手机号
    private static boolean checkTelephoneNumber(String telephoneNumber) {
        // Compiled on every call. It accepts a 1, then a second digit from 3 to 9, then nine more
        // digits.
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(16[0-9])|(14[0-9])|(19[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(telephoneNumber);
        return matcher.matches();
    }
}
