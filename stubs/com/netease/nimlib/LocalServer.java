/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. This class plays the IM cloud in memory: the login, the teams,
 * the stored messages and the observers the SDK classes register. Everything is answered on the
 * main thread, one step per posted task, as the SDK answers.
 */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All state lives in static fields of this process, so the logged-in account, the teams, the
 * stored messages and the held notifications are gone when the app process ends, whereas the NIM
 * cloud keeps them. Requests here end only with a result code: RequestCallback.onException is
 * never called, unlike the SDK, which can raise one.
 */
public final class LocalServer {

    // NIM result codes used here.
    private static final int CODE_OK = 200;
    private static final int CODE_LOGIN_REFUSED = 302;
    private static final int CODE_NO_PERMISSION = 802;
    private static final int CODE_TEAM_NOT_FOUND = 803;
    private static final int CODE_NOT_LOGGED_IN = 1000;

    public static final Observers<StatusCode> onlineStatus = new Observers<>();
    public static final Observers<List<OnlineClient>> otherClients = new Observers<>();
    public static final Observers<LoginSyncStatus> loginSyncStatus = new Observers<>();
    public static final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    public static final Observers<CustomNotification> customNotification = new Observers<>();
    public static final Observers<List<Team>> teamUpdate = new Observers<>();

    private static String account;
    private static final Map<String, LocalTeam> teams = new HashMap<>();
    private static final List<IMMessage> messages = new ArrayList<>();
    /** Notifications to accounts that were logged out, kept until that account logs in. */
    private static final List<CustomNotification> offline = new ArrayList<>();

    private LocalServer() {
    }

    public static InvocationFuture<LoginInfo> login(final LoginInfo info) {
        final Call<LoginInfo> call = new Call<>();
        post(new Runnable() {
            @Override
            public void run() {
                onlineStatus.emit(StatusCode.LOGINING);
                if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                    onlineStatus.emit(StatusCode.PWD_ERROR);
                    call.finish(CODE_LOGIN_REFUSED, null);
                    return;
                }
                account = info.getAccount();
                loginSyncStatus.emit(LoginSyncStatus.BEGIN_SYNC);
                call.finish(CODE_OK, info);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped when the user logged out or another account logged in meanwhile.
                        if (info.getAccount().equals(account)) {
                            onlineStatus.emit(StatusCode.LOGINED);
                            loginSyncStatus.emit(LoginSyncStatus.SYNC_COMPLETED);
                            for (CustomNotification n : new ArrayList<>(offline)) {
                                if (account.equals(n.getSessionId()) && offline.remove(n)) customNotification.emit(n);
                            }
                        }
                    }
                });
            }
        });
        return call;
    }

    public static void logout() {
        account = null;
    }

    public static InvocationFuture<Void> sendMessage(final IMMessage message) {
        final Call<Void> call = new Call<>();
        post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    call.finish(CODE_NOT_LOGGED_IN, null);
                    return;
                }
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    LocalTeam team = teams.get(message.getSessionId());
                    if (team == null) {
                        call.finish(CODE_TEAM_NOT_FOUND, null);
                        return;
                    }
                    if (!team.isMyTeam()) {
                        call.finish(CODE_NO_PERMISSION, null);
                        return;
                    }
                }
                Message sent = (Message) message;
                sent.fromAccount = account;
                sent.time = System.currentTimeMillis();
                messages.add(sent);
                call.finish(CODE_OK, null);
                receiveMessage.emit(Collections.<IMMessage>singletonList(sent));
            }
        });
        return call;
    }

    public static InvocationFuture<Void> sendCustomNotification(final CustomNotification notification) {
        final Call<Void> call = new Call<>();
        post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    call.finish(CODE_NOT_LOGGED_IN, null);
                    return;
                }
                call.finish(CODE_OK, null);
                customNotification.emit(notification);
            }
        });
        return call;
    }

    /** A notification the app's server sends to an account: its observers see it when that account is logged in. */
    public static void receiveCustomNotification(final CustomNotification notification) {
        post(new Runnable() {
            @Override
            public void run() {
                if (account != null && account.equals(notification.getSessionId())) {
                    customNotification.emit(notification);
                } else {
                    offline.add(notification);
                }
            }
        });
    }

    public static InvocationFuture<List<IMMessage>> queryMessages(final IMMessage anchor, final QueryDirectionEnum direction,
                                                                  final int limit, final boolean asc) {
        final Call<List<IMMessage>> call = new Call<>();
        post(new Runnable() {
            @Override
            public void run() {
                boolean old = direction == QueryDirectionEnum.QUERY_OLD;
                // An anchor time of 0 stands for "now" when looking back.
                long anchorTime = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
                List<IMMessage> found = new ArrayList<>();
                for (IMMessage m : messages) {
                    if (m.getSessionType() == anchor.getSessionType() && m.getSessionId().equals(anchor.getSessionId())
                            && (old ? m.getTime() < anchorTime : m.getTime() > anchorTime)) {
                        found.add(m);
                    }
                }
                // messages is in sending order: the ones nearest the anchor are at the end when
                // looking back and at the start when looking forward.
                if (found.size() > limit) {
                    found = old ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
                }
                List<IMMessage> result = new ArrayList<>(found);
                if (!asc) {
                    Collections.reverse(result);
                }
                call.finish(CODE_OK, result);
            }
        });
        return call;
    }

    public static InvocationFuture<Team> queryTeam(final String teamId) {
        final Call<Team> call = new Call<>();
        post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(teamId)) {
                    call.finish(CODE_TEAM_NOT_FOUND, null);
                    return;
                }
                LocalTeam team = teams.get(teamId);
                if (team == null) {
                    team = new LocalTeam(teamId);
                    teams.put(teamId, team);
                }
                // Only members reach a team in the app (the backend checks it first), so whoever
                // asks for it is one.
                if (account != null) {
                    team.members.add(account);
                }
                call.finish(CODE_OK, team);
            }
        });
        return call;
    }

    public static InvocationFuture<Void> updateTeam(final String teamId, final TeamFieldEnum field, final Serializable value) {
        final Call<Void> call = new Call<>();
        post(new Runnable() {
            @Override
            public void run() {
                LocalTeam team = teams.get(teamId);
                if (team == null) {
                    call.finish(CODE_TEAM_NOT_FOUND, null);
                    return;
                }
                if (field == TeamFieldEnum.Name) {
                    // Only the name is applied: any other field is dropped, yet the call still
                    // succeeds and posts the update, whereas NIM changes the field that was asked
                    // for.
                    team.name = value == null ? null : value.toString();
                }
                call.finish(CODE_OK, null);
                teamUpdate.emit(Collections.<Team>singletonList(team));
            }
        });
        return call;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The observers of one kind of event.
     */
    public static final class Observers<T> {
        private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

        public void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (!register) {
                observers.remove(observer);
            } else if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        void emit(T event) {
            for (Observer<T> observer : observers) {
                observer.onEvent(event);
            }
        }
    }

    /**
     * A message made by MessageBuilder; sender and time are set when it is sent.
     */
    public static final class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final String content;
        private String fromAccount;
        private long time;

        public Message(String sessionId, SessionTypeEnum sessionType, String content, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.content = content;
            this.time = time;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    private static final class LocalTeam implements Team {
        private final String id;
        private String name;
        private final Set<String> members = new HashSet<>();

        LocalTeam(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TeamTypeEnum getType() {
            // Every team reports Advanced here, whatever kind the NIM cloud would hold.
            return TeamTypeEnum.Advanced;
        }

        @Override
        public boolean isMyTeam() {
            return account != null && members.contains(account);
        }

        @Override
        public String getExtServer() {
            return null;
        }
    }

    /**
     * The future of one request: the result is handed to the callback once both are there.
     */
    private static final class Call<T> implements InvocationFuture<T> {
        private RequestCallback<T> callback;
        private boolean finished;
        private int code;
        private T result;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (finished) {
                deliver();
            }
        }

        void finish(int code, T result) {
            this.finished = true;
            this.code = code;
            this.result = result;
            if (callback != null) {
                deliver();
            }
        }

        private void deliver() {
            RequestCallback<T> target = callback;
            callback = null;
            if (code == CODE_OK) {
                target.onSuccess(result);
            } else {
                target.onFailed(code);
            }
        }
    }
}
