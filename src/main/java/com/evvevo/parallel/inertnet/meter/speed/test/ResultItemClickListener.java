package com.evvevo.parallel.inertnet.meter.speed.test;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the details of the tapped row, by the row's "ID". Every row reports id 0, so the row is
 * found by its position.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final Results results;

    ResultItemClickListener(Results results) {
        this.results = results;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(results, ResultDetails.class);
        intent.putExtra("resultId", row.get("ID"));
        results.startActivity(intent);
    }
}
