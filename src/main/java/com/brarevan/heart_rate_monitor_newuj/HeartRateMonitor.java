/*
 * Measures pulse from camera preview frames inside a tab fragment. onResume starts a HandlerThread
 * that opens the camera, turns on the torch, reads the preview size and starts the preview with
 * this fragment as the frame callback, so frames arrive on that thread's looper. onPreviewFrame
 * turns each frame into a red level with YuvFrameDecoder, keeps a ring of recent levels for the
 * running mean, and counts beats until the window ends; it then stores the rate through
 * HeartRateStore and switches the host to tab 3. The camera, its thread, the preview size and
 * displayColor are static, so the static quitCameraThread can release them from onPause or from
 * tests.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The measure tab. While it shows, the camera runs on its own thread with the torch on. Each
 * preview frame's red level is compared with the average of the recent levels: a level below it
 * shows RED, and each change from GREEN to RED counts one beat. After about ten seconds the beats
 * per minute are stored and the result tab opens.
 */
public class HeartRateMonitor extends Fragment implements Camera.PreviewCallback, SurfaceHolder.Callback {

	public enum BeatColor {
		GREEN, RED
	}

	/**
	 * Length of one measurement, counted from the first frame with a nonzero level after a reset.
	 */
	private static final long MEASURE_MILLIS = 10000;
	/**
	 * Slots in the recentLevels ring; the mean covers at most this many earlier frames.
	 */
	private static final int AVERAGE_SIZE = 10;
	/**
	 * A rate outside MIN_BPM..MAX_BPM is dropped and the measurement starts over.
	 */
	private static final int MIN_BPM = 30;
	private static final int MAX_BPM = 220;
	// The order of the stateselect array, which the defaultstate setting indexes.
	private static final String[] STATES = { "General", "Rest", "Exercising", "Post Workout" };

	/**
	 * Written on the camera thread; volatile so a read on another thread, such as through
	 * getDisplayColor, sees the latest value.
	 */
	private static volatile BeatColor displayColor = BeatColor.GREEN;
	private static HandlerThread cameraThread;
	static Camera camera;
	private static int previewWidth, previewHeight;

	private Activity activity;
	private SurfaceHolder previewHolder;
	private HeartbeatView heartbeatView;
	private TextView text;
	/**
	 * Ring buffer: frame number k (counted from the last reset) goes to slot k % AVERAGE_SIZE.
	 */
	private final int[] recentLevels = new int[AVERAGE_SIZE];
	/**
	 * Frames seen since the last reset; zero marks the next frame as the start of a measurement.
	 */
	private int levelCount;
	private int beats;
	private long startTime;

	public static BeatColor getDisplayColor() {
		return displayColor;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.measure, container, false);
		// Registering as surface callback lets surfaceCreated start the preview again once the
		// surface exists.
		previewHolder = ((SurfaceView) view.findViewById(R.id.preview)).getHolder();
		previewHolder.addCallback(this);
		heartbeatView = (HeartbeatView) view.findViewById(R.id.image);
		text = (TextView) view.findViewById(R.id.text);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		activity = getActivity();
		// Clears the beats and count left from an earlier visit to the tab.
		reset();
		text.setText(R.string.place_finger);
		// A new thread on every resume; onPause ends it through quitCameraThread.
		cameraThread = new HandlerThread("CameraThread");
		cameraThread.start();
		new Handler(cameraThread.getLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Opening the camera on this looper thread makes the camera deliver onPreviewFrame
				// on it, which is why show posts to the UI thread.
				camera = Camera.open();
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
				// The size is stored before the callback is set, so onPreviewFrame always has it.
				previewWidth = parameters.getPreviewSize().width;
				previewHeight = parameters.getPreviewSize().height;
				camera.setPreviewCallback(HeartRateMonitor.this);
				startPreview();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			quitCameraThread();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends the camera thread and then releases the camera. Does nothing when no camera runs.
	 */
	public static void quitCameraThread() throws InterruptedException {
		// The field is cleared first, so a later surfaceCreated finds no thread and posts nothing.
		HandlerThread thread = cameraThread;
		cameraThread = null;
		if (thread != null) {
			// quitSafely still runs the messages already due, such as the open step, and join
			// waits for them, so the camera is released only after it has been opened.
			thread.quitSafely();
			thread.join();
		}
		if (camera != null) {
			// Unhooking the callback first stops frames from reaching this fragment while the
			// preview shuts down.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			// May run before the surface exists; surfaceCreated then calls this again. A failure
			// is only logged and the preview starts anyway.
			camera.setPreviewDisplay(previewHolder);
		} catch (IOException e) {
			Log.e("HeartRateMonitor", "no preview display", e);
		}
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		HandlerThread thread = cameraThread;
		if (thread != null) {
			new Handler(thread.getLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Null once quitCameraThread has released the camera.
					if (camera != null) {
						startPreview();
					}
				}
			});
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * recentLevels is not cleared: with levelCount at 0 the mean reads only slots written after
	 * this.
	 */
	private void reset() {
		levelCount = 0;
		beats = 0;
		displayColor = BeatColor.GREEN;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		int level = (int) YuvFrameDecoder.getAverage(data, previewWidth, previewHeight);
		long now = SystemClock.elapsedRealtime();
		// Level 0 means no red in the frame, so the run starts over.
		if (level == 0) {
			// no finger on the lens
			reset();
			show(activity.getString(R.string.place_finger));
			return;
		}
		if (levelCount == 0) {
			startTime = now;
		}
		// The mean covers only filled slots: after three frames n is 3 and slots 0 to 2 are
		// averaged.
		int n = Math.min(levelCount, AVERAGE_SIZE);
		long sum = 0;
		for (int i = 0; i < n; i++) {
			sum += recentLevels[i];
		}
		// The first frame (n 0) is always GREEN. Example: with earlier levels 80 and 80, the mean
		// is 80, so a level of 60 gives RED.
		BeatColor color = (n > 0 && level < sum / n) ? BeatColor.RED : BeatColor.GREEN;
		// Only a GREEN to RED change counts, so a run of RED frames is one beat.
		if (color == BeatColor.RED && displayColor == BeatColor.GREEN) {
			beats++;
		}
		displayColor = color;
		// Stored after the mean is taken, so a level is never compared with itself.
		recentLevels[levelCount % AVERAGE_SIZE] = level;
		levelCount++;

		long elapsed = now - startTime;
		if (elapsed < MEASURE_MILLIS) {
			show(activity.getString(R.string.measuring, beats));
			return;
		}
		// Example: 10 beats over 10000 ms give 10 * 60000 / 10000 = 60; the product is a long and
		// the result truncates.
		int bpm = (int) (beats * 60000L / elapsed);
		// Reset before storing, so the next frame begins a new measurement whatever the outcome.
		reset();
		if (bpm < MIN_BPM || bpm > MAX_BPM) {
			// implausible: measure again
			show(activity.getString(R.string.place_finger));
			return;
		}
		store(bpm);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(3);
			}
		});
	}

	/**
	 * Frames arrive on the camera thread, so text and heartbeatView are changed only through
	 * runOnUiThread.
	 */
	private void show(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				text.setText(message);
				heartbeatView.invalidate();
			}
		});
	}

	private void store(int bpm) {
		Calendar calendar = Calendar.getInstance();
		// Defaults to 0, which gives "General"; the stored index must be 0 to 3 to fit STATES.
		int stateIndex = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("defaultstate", 0);
		// Calendar months start at 0, hence the + 1; the last, empty argument is the note that the
		// History tab edits.
		new HeartRateStore(activity).insertRecord(
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime()),
				String.valueOf(bpm),
				String.valueOf(calendar.get(Calendar.YEAR)),
				String.valueOf(calendar.get(Calendar.MONTH) + 1),
				new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime()),
				String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR)),
				STATES[stateIndex],
				"");
	}
}
