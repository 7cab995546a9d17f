package com.alneto.game.solphotoillust;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alneto.game.solphotoillust.lib.Graph;

/**
 * The launcher Activity behind Applet.mainApp. It shows Graph's frame buffer scaled to the
 * screen, hands touches to TouchScreen in game coordinates, and runs Thread_Main while resumed.
 */
public class MainActivity extends Activity {
	GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Applet.mainApp = this;
		try {
			verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			verName = "";
		}
		Applet.Init();
		gameView = new GameView(this);
		setContentView(gameView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Applet.mainThread = new Thread_Main(this, 0, false);
		Applet.mainThread.start();
	}

	@Override
	protected void onPause() {
		Thread_Main thread = Applet.mainThread;
		if (thread != null) {
			thread.bExit = true;
			try { thread.join(500); } catch (InterruptedException e) { }
		}
		Applet.mainThread = null;
		super.onPause();
	}

	/** The device Back key is the game's close/back key (17), queued for the game thread as touches are. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		TouchScreen.OnKey(17);
		return true;
	}

	/** Called by Applet after each painted frame. */
	public void FrameDone() {
		if (gameView != null) gameView.postInvalidate();
	}

	/** Inquiry address; a placeholder like the privacy URL in strings.xml. */
	static final String MAIL_ADDRESS = "support@example.com";
	static final String TAG = "MainActivity";

	/** The app's version name, shown in the options. */
	public String verName;

	/** Messages from the game thread to the UI thread: 18 asks whether to leave the game. */
	public Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 18) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.app_name)
						.setMessage(R.string.txt_exit)
						.setPositiveButton(R.string.btn_yes, (dialog, which) -> finish())
						.setNegativeButton(R.string.btn_no, null)
						.show();
			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		Applet.netManager.adControl.OnStart();
	}

	@Override
	protected void onStop() {
		Applet.netManager.adControl.OnStop();
		super.onStop();
	}

	/** Opens a web page, e.g. the privacy policy. */
	public void MoveUrlPage(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Opens the store page of a package. */
	public void MoveAppstorePage(String packageName) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/** Opens a mail to the inquiry address, with the app, version and device in the subject. */
	public void SendMail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MAIL_ADDRESS));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + verName
				+ " (" + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ")");
		startActivity(intent);
	}

	public boolean IsPackageInstall(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Shows a save or load message; callable from the game thread. */
	public void DrawToast(String msg) {
		showToast(msg);
	}

	public void showToast(String msg) {
		runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
	}

	/** Sign-in stand-in: no sign-in service is here, so the player stays signed out. */
	public void GoogleLogin() {
		Log.d(TAG, "sign-in service not available: not signed in");
	}

	/** Whether the player is signed in for the cloud save; never, with the sign-in stand-in. */
	public boolean IsSignedIn() {
		return false;
	}


	/** Draws the frame buffer scaled to the view and turns touches into game coordinates. */
	static class GameView extends View {
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		final Rect  dst   = new Rect();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			synchronized (Applet.class) {
				dst.set(0, 0, getWidth(), getHeight());
				canvas.drawBitmap(Graph.frameBuffer, null, dst, paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (getWidth() <= 0 || getHeight() <= 0) return false;
			int x = (int) (event.getX() * Graph.lcd_w / getWidth());
			int y = (int) (event.getY() * Graph.lcd_h / getHeight());
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: TouchScreen.OnTouch(0, x, y); break;
			case MotionEvent.ACTION_MOVE: TouchScreen.OnTouch(1, x, y); break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: TouchScreen.OnTouch(2, x, y); break;
			}
			return true;
		}
	}
}
