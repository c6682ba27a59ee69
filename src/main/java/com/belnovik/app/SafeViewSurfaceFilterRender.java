/*
 * Feeds a live Android view into a GL stream as a 1920x1080 overlay texture. initGlFilter builds
 * an external texture and a Surface on the GL thread, then posts to the main thread to create a
 * VirtualDisplay on that Surface and show the view on it through a ViewPresentation. drawFilter
 * latches new frames only when ready, and otherwise draws with zero alpha. A generation counter
 * shared by posted main-thread tasks makes any task created before a later init, reattach or
 * release do nothing. Scene members ignore setView and reattachView.
 */
package com.belnovik.app;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.pedro.encoder.input.gl.render.filters.object.BaseObjectFilterRender;
import com.pedro.encoder.utils.ViewPresentation;
import com.pedro.encoder.utils.gl.GlUtil;

import java.util.concurrent.atomic.AtomicInteger;

/** Renders an Android view into a 1920x1080 external texture through a VirtualDisplay. */
public final class SafeViewSurfaceFilterRender extends BaseObjectFilterRender {
  /**
   * Receives each value passed to alpha, after the filter's own alpha is set.
   */
  public interface AlphaSink { void onAlpha(float alpha); }
  private static final int OVERLAY_CANVAS_WIDTH = 1920;
  private static final int OVERLAY_CANVAS_HEIGHT = 1080;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final AtomicInteger generation = new AtomicInteger();
  private SurfaceTexture texture; private Surface surface; private VirtualDisplay display;
  private ViewPresentation presentation; private View view; private Context context;
  private boolean sceneMember; private AlphaSink alphaSink; private Runnable onError;
  /**
   * Written on the main thread and read on the GL thread in drawFilter.
   */
  private volatile boolean ready;
  public void markSceneMember(AlphaSink sink) { sceneMember = true; alphaSink = sink; }
  public boolean isSceneMember() { return sceneMember; }
  public void alpha(float value) { setAlpha(value); if (alphaSink != null) alphaSink.onAlpha(value); }
  public void setOnErrorListener(Runnable callback) { onError = callback; }
  public void setView(View source) {
    if (sceneMember || view == source) return;
    // The token is read, not incremented, so a pending display creation is not cancelled; if no
    // display exists yet, createVirtualDisplay will show this view later.
    view = source; int token = generation.get(); main.post(() -> showView(token));
  }
  public void reattachView() {
    if (sceneMember) return;
    // Incrementing cancels every earlier posted task; a still-valid display is reused, and an
    // invalid one is rebuilt.
    int token = generation.incrementAndGet();
    main.post(() -> {
      if (generation.get() != token || view == null || surface == null) return;
      if (display != null && display.getDisplay().isValid()) showView(token);
      else { closeDisplay(); createVirtualDisplay(token); }
    });
  }
  @Override protected void initGlFilter(Context context) { this.context = context; fragment = com.pedro.encoder.R.raw.surface_fragment;
    super.initGlFilter(context); GlUtil.createExternalTextures(streamObjectTextureId.length, streamObjectTextureId, 0);
    // The buffer size fixes the overlay canvas at 1920x1080 whatever the view's own size.
    texture = new SurfaceTexture(streamObjectTextureId[0]); texture.setDefaultBufferSize(OVERLAY_CANVAS_WIDTH, OVERLAY_CANVAS_HEIGHT); surface = new Surface(texture);
    int token = generation.incrementAndGet();
    // Any display from an earlier init is closed before a new one is created.
    main.post(() -> { if (generation.get() == token) { closeDisplay(); createVirtualDisplay(token); } }); }
  private void createVirtualDisplay(int token) {
    if (generation.get() != token || surface == null) return;
    try { DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
      // At DENSITY_DEFAULT one dp equals one pixel on the canvas, and OWN_CONTENT_ONLY keeps other
      // displays' content from being mirrored onto it.
      display = manager.createVirtualDisplay("BelnoVik overlay", OVERLAY_CANVAS_WIDTH, OVERLAY_CANVAS_HEIGHT, DisplayMetrics.DENSITY_DEFAULT, surface,
        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY);
      showView(token); } catch (RuntimeException error) { renderFailed(error); } }
  private void showView(int token) {
    if (generation.get() != token || display == null || view == null || !display.getDisplay().isValid()) return;
    try { if (presentation != null) presentation.dismiss();
      // A view can have only one parent, so it is detached before becoming presentation content.
      if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
      presentation = new ViewPresentation(context, display.getDisplay()); presentation.setContentView(view); presentation.show(); ready = true;
    } catch (RuntimeException error) { renderFailed(error); } }
  private void renderFailed(RuntimeException error) {
    // After a failure the display is torn down before the error callback runs, so the listener may
    // call reattachView to rebuild it.
    Log.w("BelnoVikStream", "Presentation failed: " + error.getClass().getSimpleName()); closeDisplay(); if (onError != null) onError.run(); }
  /**
   * Dismiss errors are swallowed so the display is still released.
   */
  private void closeDisplay() { ready = false; if (presentation != null) { try { presentation.dismiss(); } catch (RuntimeException ignored) {} presentation = null; }
    if (display != null) { display.release(); display = null; } }
  @Override protected void drawFilter() { if (texture != null && ready) texture.updateTexImage(); super.drawFilter();
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, streamObjectTextureId[0]);
    // Zero alpha hides the texture until a presentation is showing.
    GLES20.glUniform1f(uAlphaHandle, ready ? getAlpha() : 0f); }
  /**
   * Surface and texture are moved to locals and nulled, so main-thread tasks see a null surface
   * and stop; the display is closed before the surface it draws into is released.
   */
  @Override public void release() { generation.incrementAndGet(); ready = false; Surface oldSurface = surface; SurfaceTexture oldTexture = texture;
    surface = null; texture = null; main.post(() -> { closeDisplay(); if (oldSurface != null) oldSurface.release(); if (oldTexture != null) oldTexture.release(); }); super.release(); }
}
