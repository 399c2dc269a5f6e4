/*
 * Loads three internal binary files and turns them into deal seeds: two are bitmaps from which the
 * index of a random set bit is drawn, and the third is a table of 32-bit seeds looked up by a date
 * index. load must run before any seed is requested.
 */
package com.prileren.klondike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Random;

public class KlondikeSeeds {

    private Random random = new Random();

    private byte[] seeds;
    private byte[] easy;
    private byte[] daily;

    public void load() {
        seeds = load("seeds.dat");
        easy = load("easy.dat");
        daily = load("daily.dat");
    }

    private byte[] load(String name) {
        FileHandle file = Gdx.files.internal(name);
        int size = (int) file.length();
        // A missing or empty file fails at load time rather than on the first deal.
        if (size <= 0) {
            throw new RuntimeException("\"" + name + "\" not found");
        }
        byte[] bytes = new byte[size];
        file.readBytes(bytes, 0, size);
        return bytes;
    }

    public int random() {
        return random(seeds);
    }

    public int winning() {
        return random(easy);
    }

    // Picks a random index whose bit is set in the bitmap.
    private int random(byte[] bits) {
        int n;
        do {
            // Rejection sampling makes each set bit equally likely: n >> 3 picks the byte and n &
            // 7 the bit, lowest first, so n = 13 tests bit 5 of byte 1.
            n = random.nextInt(bits.length * 8);
        } while ((bits[n >> 3] & (1 << (n & 7))) == 0);
        return n;
    }

    public int daily(int year, int month, int day) {
        return daily(DailyChallenge.index(year, month, day));
    }

    // Reads the little-endian 32-bit seed stored at the given index.
    public int daily(int n) {
        // Four bytes per entry, so index 3 reads bytes 12 to 15.
        n <<= 2;
        return ((daily[n    ] & 0xFF)      ) |
               ((daily[n + 1] & 0xFF) <<  8) |
               ((daily[n + 2] & 0xFF) << 16) |
               ((daily[n + 3] & 0xFF) << 24);
    }
}
