package com.tuyenmonkey.mkloader.e;

import com.tuyenmonkey.mkloader.d.b;
import com.tuyenmonkey.mkloader.d.c;
import com.tuyenmonkey.mkloader.d.d;
import com.tuyenmonkey.mkloader.d.e;
import com.tuyenmonkey.mkloader.d.f;
import com.tuyenmonkey.mkloader.d.g;
import com.tuyenmonkey.mkloader.d.h;
import com.tuyenmonkey.mkloader.d.i;
import com.tuyenmonkey.mkloader.d.j;
import com.tuyenmonkey.mkloader.d.k;

/**
 * Maps a loader type number to a new instance; any number outside 0 to 11 gets the same class as
 * type 0.
 */
public class a_2 {
    public static d a(int loaderType) {
        switch (loaderType) {
            case 0:
                return new com.tuyenmonkey.mkloader.d.a_2();
            case 1:
                return new b();
            case 2:
                return new c();
            // When one of these constructors fails, the next case is tried.
            case 3:
                try {
                    return new f(3);
                } catch (com.tuyenmonkey.mkloader.b.a_2 exception) {
                    exception.printStackTrace();
                }
            case 4:
                try {
                    return new f(4);
                } catch (com.tuyenmonkey.mkloader.b.a_2 exception) {
                    exception.printStackTrace();
                }
            case 5:
                try {
                    return new f(5);
                } catch (com.tuyenmonkey.mkloader.b.a_2 exception) {
                    exception.printStackTrace();
                }
            case 6:
                return new g();
            case 7:
                return new i();
            case 8:
                return new k();
            case 9:
                return new j();
            case 10:
                return new e();
            case 11:
                return new h();
            default:
                return new com.tuyenmonkey.mkloader.d.a_2();
        }
    }
}
