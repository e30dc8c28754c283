/* Stand-in for the maker's library: what the library's user screens ask the app to change. */
package com.brinotia.user.listener;

import com.brinotia.base.model.UserMetaData;

public interface SyncUserService {

    void changeMetadata(UserMetaData data);

    void changeName(String newName);

    void changeAvatar(String newAvatar);

    void changeComment(String comment);

    void changeUnionId(String unionId);

    void deleteLocalUser();

    void changeGold(int change);

    void changeGold(int change, String source);

    void syncGameData(String type, int level, int amount);
}
