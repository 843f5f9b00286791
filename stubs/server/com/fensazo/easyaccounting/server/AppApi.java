package com.fensazo.easyaccounting.server;

import static com.fensazo.easyaccounting.server.BackendServer.data;
import static com.fensazo.easyaccounting.server.BackendServer.fail;
import static com.fensazo.easyaccounting.server.BackendServer.map;
import static com.fensazo.easyaccounting.server.BackendServer.ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see {@link BackendServer}): the app's own JSON API of
 * utils.ApiClient — books (shared by their members), their bills, the user's invoice titles, and
 * the account calls (login, login again by id and key, phone binding). Every call but login,
 * a device's book list before any login and a phone binding before any login (which creates the
 * account) needs a valid user_id and user_key, else code 0x1002; deleting what is not there gives 0x0042.
 * WeChat is an outside sign-in service and is not available here.
 */
class AppApi {
    private final BackendServer server;
    private final Map<Long, Map<String, Object>> books = new TreeMap<>();
    private final Map<Long, Set<Long>> members = new HashMap<>();
    private final Map<Long, Map<Long, Map<String, Object>>> bills = new HashMap<>();
    private final Map<Long, Map<Long, Map<String, Object>>> invoices = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> invited = new HashMap<>();
    private final Map<String, Long> devices = new HashMap<>();
    private int nextBookId = 1000;

    AppApi(BackendServer server) {
        this.server = server;
    }

    Map<String, Object> answer(String endpoint, Map<String, String> p) {
        if (endpoint.equals("user.login")) {
            return server.login(p.get("username"), p.get("password"), p.get("device"));
        }
        if (endpoint.equals("user.bind_wechat")) {
            return fail("微信服务不可用");
        }
        if (endpoint.equals("user.bind_phone") && (p.get("user_id") == null || p.get("user_id").isEmpty())) {
            // The login screen's "注册账号": a phone number bound without a login is a new account.
            return server.register(p.get("tel"), p.get("code"), p.get("pwd"), p.get("ckey"));
        }
        if (endpoint.equals("book.list") && (p.get("user_id") == null || p.get("user_id").isEmpty())) {
            // A device that has not logged in keeps its own books, under an owner id of its own.
            return bookList(devices.computeIfAbsent(p.get("device"), d -> -1L - devices.size()));
        }
        BackendServer.User user = endpoint.equals("user.auto_login") ? server.user(p.get("id"), p.get("token"))
                : server.user(p.get("user_id"), p.get("user_key"));
        if (user == null) {
            Map<String, Object> answer = fail("登录信息失效,请重新登录");
            answer.put("code", "0x1002");
            return answer;
        }
        switch (endpoint) {
            case "user.auto_login":
                return data(ok(""), server.loginData(user));
            case "user.bind_phone": {
                BackendServer.User owner = server.byTel(p.get("tel"));
                if (owner != null && owner != user) {
                    return fail("该手机号已被绑定");
                }
                String error = server.checkSms(p.get("tel"), p.get("code"), p.get("ckey"));
                if (error != null) {
                    return fail(error);
                }
                user.tel = p.get("tel");
                user.pwd = p.get("pwd");
                return data(ok("绑定成功"), server.loginData(user));
            }
            case "book.list":
                return bookList(user.id);
            case "book.upload": {
                // Creates the book under the app's own id (its timestamp), or renames it for a member.
                Long id = number(p.get("book_id"));
                if (id == null || books.containsKey(id) && !members.get(id).contains(user.id)) {
                    return fail("账本不存在");
                }
                if (books.containsKey(id)) {
                    books.get(id).put("book_name", p.get("book_name"));
                } else {
                    addBook(id, p.get("book_name"), Integer.parseInt(p.get("book_type")), p.get("book_date"), user.id);
                }
                return ok("");
            }
            case "book.join": {
                Long id = number(p.get("book_id"));
                if (id == null || !books.containsKey(id)) {
                    return fail("账本不存在");
                }
                members.get(id).add(user.id);
                return ok("已加入");
            }
            case "book.delete": {
                Long id = number(p.get("book_id"));
                if (id == null || !members.containsKey(id) || !leave(id, user.id)) {
                    return gone("账本不存在");
                }
                return ok("已删除");
            }
            case "book.members": {
                Long id = number(p.get("book_id"));
                if (!isMember(id, user.id)) {
                    return fail("账本不存在");
                }
                List<Object> list = new ArrayList<>();
                for (long memberId : members.get(id)) {
                    BackendServer.User member = server.byId(memberId);
                    list.add(map("user_id", memberId, "tel", member.tel == null ? 0 : Long.parseLong(member.tel),
                            "headimg", member.headimg, "identity", (long) books.get(id).get("user_id") == memberId ? 1 : 0));
                }
                return data(ok(""), list);
            }
            case "book.remove_member": {
                Long id = number(p.get("book_id"));
                Long memberId = number(p.get("member_id"));
                if (id == null || !books.containsKey(id) || (long) books.get(id).get("user_id") != user.id) {
                    return fail("只有账本的创建者可以移除成员");
                }
                if (memberId == null || memberId == user.id || !members.get(id).remove(memberId)) {
                    return gone("成员不存在");
                }
                return ok("已移除");
            }
            case "share.list":
                return data(ok(""), invited.getOrDefault(user.id, new ArrayList<>()));
            case "bill.list":
                return billList(user.id, p.get("since"));
            case "bill.upload": {
                Long bookId = number(p.get("book_id"));
                if (!isMember(bookId, user.id)) {
                    return fail("账本不存在");
                }
                String date = p.get("wp_date");
                bills.computeIfAbsent(bookId, k -> new TreeMap<>()).put(Long.parseLong(p.get("wp_timestamp")),
                        map("book_id", bookId, "user_id", user.id, "wp_amount_money", Double.parseDouble(p.get("wp_amount_money")),
                                "wp_date", date.length() == 16 ? date + ":00" : date, "wp_remarks", p.get("wp_remarks"),
                                "wp_saccount_type", p.get("wp_saccount_type"), "wp_source_use", p.get("wp_source_use"),
                                "wp_timestamp", Long.parseLong(p.get("wp_timestamp")), "wp_type", Integer.parseInt(p.get("wp_type"))));
                return ok("");
            }
            case "bill.delete": {
                Long bookId = number(p.get("book_id"));
                Map<Long, Map<String, Object>> ofBook = isMember(bookId, user.id) ? bills.get(bookId) : null;
                return ofBook != null && ofBook.remove(number(p.get("wp_timestamp"))) != null ? ok("") : gone("账单不存在");
            }
            case "invoice.list":
                return data(ok(""), new ArrayList<>(invoices.computeIfAbsent(user.id, k -> new TreeMap<>()).values()));
            case "invoice.upload": {
                Map<String, Object> invoice = new HashMap<>(p);
                invoice.remove("user_id");
                invoice.remove("user_key");
                invoice.remove("appid");
                invoice.remove("device");
                long timestamp = Long.parseLong(p.get("use_invoice_timestamp"));
                invoice.put("use_invoice_timestamp", timestamp);
                String date = p.get("use_invoice_starting_time");
                invoice.put("use_invoice_starting_time", date.length() == 16 ? date + ":00" : date);
                invoices.computeIfAbsent(user.id, k -> new TreeMap<>()).put(timestamp, invoice);
                return ok("");
            }
            case "invoice.delete": {
                Map<Long, Map<String, Object>> mine = invoices.get(user.id);
                return mine != null && mine.remove(number(p.get("use_invoice_timestamp"))) != null ? ok("") : gone("发票不存在");
            }
            default:
                return fail("未知接口 " + endpoint);
        }
    }

    /** The user's books; a user with none gets a default one, whose id is given in code. */
    private Map<String, Object> bookList(long userId) {
        List<Object> mine = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> book : books.entrySet()) {
            if (members.get(book.getKey()).contains(userId)) {
                mine.add(book.getValue());
            }
        }
        Map<String, Object> answer = data(ok(""), mine);
        if (mine.isEmpty()) {
            long id = nextBookId++;
            addBook(id, "个人账本", 1, BackendServer.now().substring(0, 16), userId);
            answer.put("code", String.valueOf(id));
        }
        return answer;
    }

    private void addBook(long id, String name, int type, String date, long owner) {
        books.put(id, map("id", id, "book_name", name, "book_type", type, "book_date", date, "user_id", owner));
        members.put(id, new LinkedHashSet<>(java.util.Collections.singleton(owner)));
    }

    private boolean isMember(Long bookId, long userId) {
        return bookId != null && members.containsKey(bookId) && members.get(bookId).contains(userId);
    }

    /** Takes the user out of the book; a book its owner leaves, or that nobody is left in, goes with its bills. */
    private boolean leave(long bookId, long userId) {
        boolean left = members.get(bookId).remove(userId);
        if ((long) books.get(bookId).get("user_id") == userId || members.get(bookId).isEmpty()) {
            books.remove(bookId);
            members.remove(bookId);
            bills.remove(bookId);
        }
        return left;
    }

    /** Bills of the user's books dated from since on, oldest first. */
    private Map<String, Object> billList(long userId, String since) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> book : members.entrySet()) {
            if (book.getValue().contains(userId) && bills.containsKey(book.getKey())) {
                for (Map<String, Object> bill : bills.get(book.getKey()).values()) {
                    if (((String) bill.get("wp_date")).compareTo(since) >= 0) {
                        found.add(bill);
                    }
                }
            }
        }
        found.sort((a, b) -> ((String) a.get("wp_date")).compareTo((String) b.get("wp_date")));
        return data(ok(""), found);
    }

    /** A test's own call: someone joined through the user's share link. */
    void invite(long userId, String nick, String head, int state) {
        invited.computeIfAbsent(userId, k -> new ArrayList<>()).add(map("ctime", BackendServer.now(),
                "wechat_nick", nick, "wechat_head", head, "wechat_sex", 0, "state", state));
    }

    /** Drops what a deleted account owned. */
    void forget(BackendServer.User user) {
        invoices.remove(user.id);
        for (Long id : new ArrayList<>(members.keySet())) {
            leave(id, user.id);
        }
    }

    private static Map<String, Object> gone(String msg) {
        Map<String, Object> answer = fail(msg);
        answer.put("code", "0x0042");
        return answer;
    }

    private static Long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
