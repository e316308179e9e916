/*
 * Slides two layouts together across MAX_WIDTH pixels. doInBackground only counts the steps and
 * sleeps 5 ms between them. onProgressUpdate shifts both left margins on the UI thread.
 */
package ptool.account;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

class MainSlideTask extends AsyncTask<Integer, Integer, Void> {
	final Main mainActivity;

	MainSlideTask(Main activity) {
		mainActivity = activity;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		int times = 0;
		// times is MAX_WIDTH divided by the step size, rounded up. For example, 300 with a step of
		// 40 leaves remainder 20, giving 7 + 1 = 8 steps. The step must be nonzero.
		if ((mainActivity.MAX_WIDTH % (Math.abs(params[0]))) == 0) {
			times = mainActivity.MAX_WIDTH / (Math.abs(params[0]));
		} else {
			times = mainActivity.MAX_WIDTH / (Math.abs(params[0])) + 1;
		}

		for (int i = 0; i < times; i++) {
			publishProgress(params[0]);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) mainActivity.layLeft
				.getLayoutParams();
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mainActivity.layRight
				.getLayoutParams();

		// Each margin is clamped. A positive step stops layLeft at 0 and layRight at window_width;
		// a negative step stops them at -MAX_WIDTH and window_width - MAX_WIDTH. This keeps the
		// last, rounded-up step from overshooting.
		if (values[0] > 0) {
			lp0.leftMargin = Math.min(lp0.leftMargin + values[0], 0);
			lp1.leftMargin = Math.min(lp1.leftMargin + values[0],
					mainActivity.window_width);
		} else {
			lp0.leftMargin = Math.max(lp0.leftMargin + values[0],
					-mainActivity.MAX_WIDTH);
			lp1.leftMargin = Math.max(lp1.leftMargin + values[0],
					mainActivity.window_width - mainActivity.MAX_WIDTH);
		}
		mainActivity.layRight.setLayoutParams(lp1);
		mainActivity.layLeft.setLayoutParams(lp0);
	}
}
