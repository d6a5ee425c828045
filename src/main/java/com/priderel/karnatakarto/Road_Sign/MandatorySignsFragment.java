/*
 * Shows SignRepository's mandatory signs as a vertical list under a fixed heading. onCreateView
 * inflates the shared shelf layout, looks up its views, sets the heading and then calls loadShelf.
 * loadShelf copies the repository's mandatory list into books and, only when the copy is
 * non-empty, attaches a MandatorySignsAdapter with a linear layout manager and shows the
 * container. The adapter reads books directly, putting each sign's title and description into text
 * and looking its imageName up as a drawable in the activity's package.
 */
package com.priderel.karnatakarto.Road_Sign;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderel.karnatakarto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the mandatory signs held by SignRepository, one row per MandatorySign, under a
 * fixed heading.
 */
public class MandatorySignsFragment extends Fragment {

    RecyclerView recyclerView;
    MandatorySignsAdapter adapter;
    /**
     * Filled by loadShelf and passed to the adapter by reference, so both work on one list.
     */
    List<MandatorySign> books = new ArrayList<>();
    /**
     * Shown only once loadShelf finds at least one sign; otherwise it keeps the visibility the
     * layout sets.
     */
    protected View container;
    TextView titleView;

    private SignRepository repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_shelf_content, parent, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.lsvBookShelf);
        container = view.findViewById(R.id.lotBookShelf);
        titleView = (TextView) view.findViewById(R.id.signname);
        titleView.setText("ಕಡ್ಡಾಯ ಚಿಹ್ನೆಗಳು");
        // Must come after the lookups, since loadShelf uses recyclerView and container.
        loadShelf();
        return view;
    }

    protected void loadShelf() {
        // The first call creates the shared repository and loads all sign lists; later calls reuse
        // that instance.
        repository = SignRepository.getInstance(this.getActivity());
        // Clearing first keeps a recreated view from showing every sign twice, because books lives
        // as long as the fragment.
        books.clear();
        // Copies each entry, so books is its own list holding the same sign objects.
        for (int i = 0; i < repository.getMandatorySigns().size(); i++) {
            books.add( repository.getMandatorySigns().get(i) );
        }

        // An empty repository list leaves the RecyclerView without an adapter, so nothing is
        // listed.
        if (books != null && books.size() > 0) {
            adapter = new MandatorySignsAdapter(getActivity(), books);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds MandatorySign rows into the shared row layout, holding the fragment's list by reference,
     * not a copy.
     */
    public class MandatorySignsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<MandatorySign> entries;
        Context context;

        public MandatorySignsAdapter(Context applicationContext, List<MandatorySign> backgroundEntries) {
            this.entries = backgroundEntries;
            this.context = applicationContext;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only returns MandatorySignHolder.
            MandatorySignHolder signHolder = (MandatorySignHolder) viewHolder;
            signHolder.titleView.setText(entries.get(position).getTitle());
            signHolder.descriptionView.setText(entries.get(position).getDescription());
            // getIdentifier yields 0 when no drawable has that name; setBackgroundResource(0) then
            // clears the background instead of failing.
            int id = MandatorySignsFragment.this.getResources().getIdentifier(entries.get(position).getImageName(), "drawable", MandatorySignsFragment.this.getActivity().getPackageName());
            signHolder.coverView.setBackgroundResource(id);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View markview =
                    MandatorySignsFragment.this.getActivity().getLayoutInflater().inflate(
                            R.layout.book_shelf_list_item, null);

            return new MandatorySignHolder(markview);
        }

        public class MandatorySignHolder extends RecyclerView.ViewHolder {

            ImageView coverView;
            TextView titleView;
            TextView descriptionView;

            public MandatorySignHolder(View itemView) {
                super(itemView);
                coverView = (ImageView) itemView.findViewById(R.id.imvBookCover);
                titleView = (TextView) itemView.findViewById(R.id.txvBookDesc1);
                descriptionView = (TextView) itemView.findViewById(R.id.txvBookDesc2);
            }
        }
    }
}
