package com.jalvonia;

public final class R {
  private R() {}
}
