/*
 * Maps an integer loader type to a new LoaderView through one switch: 0 to 11 pick a specific
 * spinner, and any other value falls back to a ClassicSpinner. Each call builds a fresh object,
 * and nothing is cached or shared between calls.
 */
package com.tuyenmonkey.mkloader.util;

import com.tuyenmonkey.mkloader.exception.InvalidNumberOfPulseException;
import com.tuyenmonkey.mkloader.type.ClassicSpinner;
import com.tuyenmonkey.mkloader.type.FishSpinner;
import com.tuyenmonkey.mkloader.type.LineSpinner;
import com.tuyenmonkey.mkloader.type.LoaderView;
import com.tuyenmonkey.mkloader.type.PhoneWave;
import com.tuyenmonkey.mkloader.type.Pulse;
import com.tuyenmonkey.mkloader.type.Radar;
import com.tuyenmonkey.mkloader.type.Sharingan;
import com.tuyenmonkey.mkloader.type.TwinFishesSpinner;
import com.tuyenmonkey.mkloader.type.Whirlpool;
import com.tuyenmonkey.mkloader.type.Worm;

public class LoaderGenerator {
    public static LoaderView generateLoaderView(int loaderType) {
        switch (loaderType) {
            // Type 0 and the default branch both produce a ClassicSpinner, so an out-of-range
            // value such as -1 or 12 still yields a view rather than null.
            case 0:
                return new ClassicSpinner();
            case 1:
                return new FishSpinner();
            case 2:
                return new LineSpinner();
            // When one of these constructors fails, the next case is tried.
            case 3:
                try {
                    return new Pulse(3);
                } catch (InvalidNumberOfPulseException exception) {
                    exception.printStackTrace();
                }
            case 4:
                try {
                    return new Pulse(4);
                } catch (InvalidNumberOfPulseException exception) {
                    exception.printStackTrace();
                }
            case 5:
                // None of the three Pulse cases returns after its catch block, so a failure moves
                // along 3, then 4, then 5, then Radar. For example, if Pulse(5) throws for type 5,
                // the caller gets a Radar.
                try {
                    return new Pulse(5);
                } catch (InvalidNumberOfPulseException exception) {
                    exception.printStackTrace();
                }
            case 6:
                return new Radar();
            case 7:
                return new TwinFishesSpinner();
            case 8:
                return new Worm();
            case 9:
                return new Whirlpool();
            case 10:
                return new PhoneWave();
            case 11:
                return new Sharingan();
            default:
                return new ClassicSpinner();
        }
    }
}
