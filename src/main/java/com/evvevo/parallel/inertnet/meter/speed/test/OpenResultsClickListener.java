/*
 * Click handler on the result details screen that starts the Results list; the details screen is
 * not finished here, so it stays on the back stack.
 */
package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;

class OpenResultsClickListener implements View.OnClickListener {
        final ResultDetails details;

        OpenResultsClickListener(ResultDetails details) {
            this.details = details;
        }

        @Override
        public void onClick(View view) {
            details.startActivity(new Intent(details, Results.class));
        }
    }
