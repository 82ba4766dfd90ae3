/*
 * Builds and sends the invite request for a collection of stored invites, and
 * FriendsApi.sendInvites runs it on its own thread. run() gathers each invite's code into
 * phone_numbers and its target into emails. It wraps them with two empty best-friend arrays in a
 * one-element JSON array and sends it with a SendInvitesCallback holding this task.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melrodex.shots.api.data.repo.greendao.InviteDb;
import com.melrodex.shots.api.flow.FlowEvent;

import java.util.Collection;
import java.util.Map;

final class SendInvitesTask implements Runnable {
    final FriendsApi friendsApi;
    /**
     * Raw collection whose elements run() casts to InviteDb; SendInvitesCallback reads it to
     * delete or revert the same invites.
     */
    final Collection contacts;
    private FlowEvent flowListener;

    SendInvitesTask(FriendsApi api, Collection invites, FlowEvent timing) {
        super();
        friendsApi = api;
        contacts = invites;
        flowListener = timing;
    }

    /*
        [{
          "is_best_friend_email":[],
          "is_best_friend_phone":[],
          "phone_numbers":[...],
          "emails":[...]
        }]
     */
    @Override
    public final void run() {
        RequestParams params = new RequestParams("/platform/addrbook/invite/add");

        JsonObject object = new JsonObject();
        object.add("is_best_friend_email", new JsonArray());
        object.add("is_best_friend_phone", new JsonArray());

        JsonArray phoneNumbers = new JsonArray();
        JsonArray emails = new JsonArray();

        for (Object o : contacts) {
            InviteDb invite = (InviteDb) o;
            // An invite lacking a code or a target adds nothing to that array, so one invite can
            // appear in both arrays, either one or neither.
            if (!TextUtils.isEmpty(invite.getCode())) {
                phoneNumbers.add(new JsonPrimitive(invite.getCode()));
            }
            if (!TextUtils.isEmpty(invite.getTarget())) {
                emails.add(new JsonPrimitive(invite.getTarget()));
            }
        }

        object.add("phone_numbers", phoneNumbers);
        object.add("emails", emails);

        JsonArray data = new JsonArray();
        data.add(object);

        params.addParamValue("data", data);
        Map<String, String> requestParams = friendsApi.serviceClient.buildParams(params, flowListener);
        friendsApi.serviceClient.getApiInterface().sendFriendInvites(requestParams, new SendInvitesCallback(this));
    }
}
