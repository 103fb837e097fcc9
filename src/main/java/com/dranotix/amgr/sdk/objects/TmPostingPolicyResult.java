/*
 * Result holding the allowed payout methods and the posting group policies. It extends
 * TmErrorBase, whose toString text is added at the end of this one's.
 */
package com.dranotix.amgr.sdk.objects;

import java.util.ArrayList;
import java.util.List;

public class TmPostingPolicyResult extends TmErrorBase
{
    public List<TmPayoutMethod> allowed_payout_methods;
    public List<TmPostingGroupPolicy> posting_group_policies;

    /**
     * Both lists start empty rather than null, so toString can iterate them directly.
     */
    public TmPostingPolicyResult()
    {
        this.allowed_payout_methods = new ArrayList<TmPayoutMethod>();
        this.posting_group_policies = new ArrayList<TmPostingGroupPolicy>();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(this.getClass().getSimpleName()).append(" ");
        
        sb.append("allowed_payout_methods { ");
        int i = 0;
        // The closing " }, " is written only after the last item. Methods m and n give "pm0: m,
        // pm1: n }, ", while an empty list leaves the brace open.
        for (TmPayoutMethod pm : this.allowed_payout_methods)
        {
            sb.append("pm").append(i).append(": ").append(pm);
            if (i < this.allowed_payout_methods.size() - 1)
            {
                sb.append(", ");
            }
            else
            {
                sb.append(" }, ");
            }
            i++;
        }

        sb.append("\n");
        sb.append("posting_group_policies { ");
        int j = 0;
        for (TmPostingGroupPolicy pgp : this.posting_group_policies)
        {
            sb.append("pgp").append(j).append(": ").append(pgp);
            if (j < this.posting_group_policies.size() - 1)
            {
                sb.append(", ");
            }
            else
            {
                sb.append(" }, ");
            }

            j++;
        }

        // The base class text goes inside the outer brackets, after both lists.
        sb.append(super.toString());
        sb.append("]");
        return sb.toString();
    }
}
