/* Stand-in for the Baidu location SDK (com.baidu.location.d, internal): the location service object
 * that com.baidu.location.d.b_2 checks. e is its state (0 stopped, 3 stop requested); g() stops it. */
package com.baidu.location.d;

class a_2 {
    int e;

    /** Force-stops the service. */
    void g() {
        e = 0;
    }
}
