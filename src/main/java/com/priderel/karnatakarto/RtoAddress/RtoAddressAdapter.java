/*
 * Shows office contact entries as expandable rows in a RecyclerView. Each bind fills a holder's
 * text fields and wires a toggle whose checked state drives a slide animation of the detail panel,
 * while a click on the row flips that toggle. Open rows are remembered per adapter position in
 * openPositions, and bind reads it to restore the state when a holder is reused. The list is held
 * by reference, so entries the caller adds later are counted by getItemCount.
 */
package com.priderel.karnatakarto.RtoAddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priderel.karnatakarto.R;

import java.util.List;

public class RtoAddressAdapter extends RecyclerView.Adapter<RtoAddressAdapter.ViewHolder>  {
    List<RtoAddressItem> addresses;
    Context context;
    /**
     * One interpolator shared by every holder's show animation.
     */
    BounceInterpolator bounceInterpolator;
    /**
     * The positions of the offices that are open, so a recycled holder shows its own office's state.
     */
    SparseBooleanArray openPositions = new SparseBooleanArray();

    RtoAddressAdapter(Context context, List<RtoAddressItem> addresses){
        this.addresses=addresses;
        this.context=context;
        this.bounceInterpolator=new BounceInterpolator();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        bindHolder(viewHolder,i);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Listeners are set again on every bind, which replaces the ones set for the item this
     * recycled holder showed before; the old listener goes first, so setting this office's open
     * state does not animate.
     */
    public void bindHolder(final ViewHolder holder,final int position){
        RtoAddressItem item = addresses.get(position);
        holder.rtoCodeView.setText(item.getCode());
        holder.rtoOfficeView.setText(item.getOffice());
        holder.rtoAddressView.setText(item.getAddress());
        holder.rtoPhoneView.setText(item.getPhone());
        holder.rtoEmailView.setText(item.getEmail());
        holder.rtoMobileView.setText(item.getMobile());
        holder.expandToggle.setOnCheckedChangeListener(null);
        // Positions never toggled read as false, so rows start collapsed.
        holder.expandToggle.setChecked(openPositions.get(position));
        // Cancels any slide still running from the item this holder showed before, so visibility
        // is set directly from the stored state.
        holder.toggleLayout.clearAnimation();
        holder.toggleLayout.setVisibility(openPositions.get(position) ? View.VISIBLE : View.GONE);
        holder.showAnimation.setInterpolator(bounceInterpolator);
        // The hide animation sets GONE only when it ends, so the panel stays visible while it
        // slides up, whereas the show path makes it visible at once.
        holder.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                holder.toggleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        holder.expandToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The state is saved under the captured position before animating, so a rebind
                // during the animation restores the new state.
                openPositions.put(position, b);
                if(holder.expandToggle.isChecked()){
                    holder.toggleLayout.startAnimation(holder.showAnimation);
                    holder.toggleLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.toggleLayout.startAnimation(holder.hideAnimation);
                }

            }
        });

        holder.listItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the toggle fires the checked-change listener above, so row clicks and
                // toggle taps share one code path.
                holder.expandToggle.setChecked(!holder.expandToggle.isChecked());

            }
        });
    }

    public ViewHolder createHolder(ViewGroup parent, int position){
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View  view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rto_address_item_content, parent,false);
        return new ViewHolder(view);
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        public ToggleButton expandToggle;
        public RelativeLayout listItemLayout;
        public LinearLayout toggleLayout;
        Animation showAnimation;
        Animation hideAnimation;
        TextView rtoCodeView,rtoOfficeView,rtoAddressView,rtoPhoneView,
                rtoEmailView,rtoMobileView;

        public ViewHolder(View itemView) {
            super(itemView);
            rtoCodeView = (TextView) itemView.findViewById(R.id.rto_code);
            rtoOfficeView = (TextView) itemView.findViewById(R.id.rto_office);
            rtoAddressView = (TextView) itemView.findViewById(R.id.rto_address);
            rtoPhoneView = (TextView) itemView.findViewById(R.id.rto_phone);
            rtoEmailView = (TextView) itemView.findViewById(R.id.rto_email);
            rtoMobileView = (TextView) itemView.findViewById(R.id.rto_mobile);
            expandToggle = (ToggleButton) itemView.findViewById(R.id.expand_colapse);
            listItemLayout=(RelativeLayout) itemView.findViewById(R.id.list_Item_layout);
            toggleLayout=(LinearLayout) itemView.findViewById(R.id.toggle_layout);
            // Each holder loads its own Animation instances through the adapter's context, so
            // starting one row's slide does not affect another row.
            showAnimation= AnimationUtils.loadAnimation(context, R.anim.slide_down);
            hideAnimation=AnimationUtils.loadAnimation(context, R.anim.slide_up);
        }

    }
}
