/*
 * Holds one posting group policy (ticket ids, a posting policy, seat descriptions and an
 * expiration cutoff) and formats it for logging.
 */
package com.dranotix.amgr.sdk.objects;

import java.util.ArrayList;
import java.util.List;

public class TmPostingGroupPolicy
{
    public List<String> ticket_ids;

    public TmPostingPolicy posting_policy;

    public List<TmSeatDescription> seat_descriptions;

    public int expiration_cutoff;

    /**
     * The lists and the policy start non-null, so toString and callers can iterate without null
     * checks.
     */
    public TmPostingGroupPolicy()
    {
        this.ticket_ids = new ArrayList<String>();
        this.posting_policy = new TmPostingPolicy();
        this.seat_descriptions = new ArrayList<TmSeatDescription>();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(this.getClass().getSimpleName()).append(" ");

        sb.append("ticket_ids - ");
        int i = 0;
        // Separators go only between ids. Ids "a" and "b" give "ticket_id 0: a, ticket_id 1: b",
        // and an empty list adds nothing after the heading.
        for (String ticketId : this.ticket_ids)
        {
            sb.append("ticket_id ").append(i).append(": ").append(ticketId);
            if (i < this.ticket_ids.size() - 1)
            {
                sb.append(", ");
            }
            i++;
        }

        sb.append("\n");
        sb.append("tm_posting_policy - ").append(this.posting_policy);

        sb.append("\nseat_descriptions - \n");
        int j = 0;
        // Each seat description ends its own line, so when any exist the closing bracket starts on
        // a new line.
        for (TmSeatDescription sd : this.seat_descriptions)
        {
            sb.append("sd").append(j).append(": ").append(sd);
            if (j < this.seat_descriptions.size() - 1)
            {
                sb.append(",\n");
            }
            else
            {
                sb.append("\n");
            }

            j++;
        }

        sb.append("]");
        return sb.toString();
    }
}
