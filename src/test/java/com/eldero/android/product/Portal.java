package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import portal.server.PortalServer;

/** Test support: the portal server stand-in in-process, the app pointed at it, and waiting on the main looper. */
public final class Portal {
  private static PortalServer server;

  private Portal() {
  }

  /** Starts the stand-in once per test JVM and sets the app's server setting to it. */
  public static synchronized void start() {
    try {
      if (server == null) {
        server = PortalServer.start(0, new File("stubs/server/data"));
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("jmportal.server", "http://127.0.0.1:" + server.port());
  }

  /** Runs the main looper until {@code done} holds (answers arrive from other threads), at most ten seconds. */
  public static void await(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
