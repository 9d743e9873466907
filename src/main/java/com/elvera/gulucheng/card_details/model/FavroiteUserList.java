/*
 * Pairs the collecting users with favoriteCount, which is kept as its own field rather than taken
 * from the list's size.
 */
package com.elvera.gulucheng.card_details.model;

import com.elvera.gulucheng.common.model.UserInfo;
import java.util.List;

/**
 * Users who collected a card.
 */
public class FavroiteUserList {

    private List<UserInfo> favoriteList;
    private int favoriteCount;

    public List<UserInfo> getFavoriteList() {
        return favoriteList;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }
}
