package com.evvevo.parallel.inertnet.meter.speed.test;

/**
 * Carries one server to populateServers(). speedTester.getServers() is read when the task runs, not when
 * it is created.
 */
class ResultTask implements Runnable {
    final com.evvevo.parallel.inertnet.meter.speed.test.core.server.Server result;
    final MainActivityResultRelay owner;

    ResultTask(MainActivityResultRelay mainActivityResultRelay, com.evvevo.parallel.inertnet.meter.speed.test.core.server.Server server) {
        owner = mainActivityResultRelay;
        result = server;
    }

    @Override
    public void run() {
        this.owner.activity.populateServers(this.result, Loku_MainActivity.speedTester.getServers());
    }
}
