package ptool.account;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 人民币大写：金额变化时把金额写成中文大写数字显示在文本框中
 */
class AmountTextWatcher implements TextWatcher {
	private static final String[] DIGITS = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
	private static final String[] UNITS = { "", "拾", "佰", "仟" };
	private static final String[] GROUPS = { "", "万", "亿", "万" };

	final ToolRmb toolRmb;

	AmountTextWatcher(ToolRmb toolRmb) {
		this.toolRmb = toolRmb;
	}

	@Override
	public void afterTextChanged(Editable s) {
		toolRmb.textField.setText(toCapital(toolRmb.amountField.getText().toString()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/** 金额的中文大写，如 1005.3 为“壹仟零伍元叁角整”；不是数字时为空串 */
	static String toCapital(String text) {
		BigDecimal amount;
		try {
			amount = new BigDecimal(text.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (Exception e) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		if (amount.signum() < 0) {
			sb.append("负");
			amount = amount.negate();
		}
		long cents = amount.movePointRight(2).longValue();
		String yuan = Long.toString(cents / 100);
		int jiao = (int) (cents / 10 % 10), fen = (int) (cents % 10);
		if (cents == 0) {
			return "零元整";
		}
		if (cents >= 100) {
			boolean zero = false;
			int len = yuan.length();
			for (int i = 0; i < len; i++) {
				int d = yuan.charAt(i) - '0';
				int pos = len - 1 - i;
				if (d == 0) {
					zero = true;
				} else {
					if (zero) {
						sb.append(DIGITS[0]);
						zero = false;
					}
					sb.append(DIGITS[d]).append(UNITS[pos % 4]);
				}
				// 每四位一节，这一节有数字时加万、亿
				if (pos % 4 == 0 && pos > 0 && !yuan.substring(Math.max(0, i - 3), i + 1).matches("0+")) {
					sb.append(GROUPS[pos / 4 % 4]);
				}
			}
			sb.append("元");
		}
		if (jiao == 0 && fen == 0) {
			sb.append("整");
		} else {
			if (jiao > 0) {
				sb.append(DIGITS[jiao]).append("角");
			} else if (cents >= 100) {
				sb.append(DIGITS[0]);
			}
			if (fen > 0) {
				sb.append(DIGITS[fen]).append("分");
			} else {
				sb.append("整");
			}
		}
		return sb.toString();
	}
}
