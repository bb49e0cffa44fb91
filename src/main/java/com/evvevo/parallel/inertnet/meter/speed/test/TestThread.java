package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Started once by Loku_MainActivity and read by nothing; the test itself runs on the client's own
 * threads.
 */
class TestThread extends Thread {
}
