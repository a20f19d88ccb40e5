package org.milebex.HappyHeroes.b;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
