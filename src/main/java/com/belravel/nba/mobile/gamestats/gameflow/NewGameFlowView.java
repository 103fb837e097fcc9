package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/**
 * A game's flow: the client team's lead over the game, as bars above the middle line in the client's colour while it
 * leads and below it in the opponent's colour while it trails, with markers between the quarters when asked.
 */
public class NewGameFlowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean sectionMarkers = true;
    private int clientColor = 0xFF552583;
    private int opponentColor = 0xFF808080;
    private GameFlowData data;

    public NewGameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBottomSectionMarkers(boolean show) {
        sectionMarkers = show;
        invalidate();
    }

    public void setTeamColors(int client, int opponent) {
        clientColor = client;
        opponentColor = opponent;
        invalidate();
    }

    public void setData(GameFlowData data) {
        this.data = data;
        invalidate();
    }

    /** The client team's lead at the point (negative while it trails). */
    int lead(Point point) {
        int lead = point.homeScore - point.awayScore;
        return data.client_is_home ? lead : -lead;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.points.isEmpty()) return;
        int max = 1;
        for (Point point : data.points) max = Math.max(max, Math.abs(lead(point)));
        float mid = getHeight() / 2f, step = getWidth() / (float) data.points.size();
        for (int i = 0; i < data.points.size(); i++) {
            int lead = lead(data.points.get(i));
            paint.setColor(lead >= 0 ? clientColor : opponentColor);
            canvas.drawRect(i * step, Math.min(mid, mid - mid * lead / max), (i + 1) * step, Math.max(mid, mid - mid * lead / max), paint);
        }
        if (sectionMarkers && !data.sections.isEmpty()) {
            paint.setColor(0xFF000000);
            for (int q = 1; q < data.sections.size(); q++) {
                float x = getWidth() * q / (float) data.sections.size();
                canvas.drawLine(x, getHeight() - 8, x, getHeight(), paint);
            }
        }
    }
}
