#!/usr/bin/env python3
# Stand-in for the app's server (can't be had): answers every endpoint of
# src/main/java/com/zennedor/foodworkshopuser/http/HttpService.kt over in-memory state, plus the
# SMS gateway (the code goes to stdout and into getMsgCode's answer), the OSS bucket (PUT/GET of
# objects; img/ holds a placeholder picture for each oss/img/ URL of the sample data), the update
# check and the MQTT side of group orders (published with Debian's mosquitto_pub to the local
# broker). Payments by Alipay/WeChat stay unpaid until the test-only
# hook POST /test/markPaid runs the same post-payment logic as a balance payment.
# Python 3 standard library only; listens on 127.0.0.1 only.
#
#   python3 stubs/backend/server.py [--port 8765] [--check-secret]
#
# Envelope: {"code": 200, "msg": "ok", "data": ...}; errors use another code and a readable msg,
# 401 for a missing or invalid token. Test hooks live under /test/ only.

import argparse
import hashlib
import json
import math
import os
import random
import subprocess
import sys
import threading
import time
import uuid
from decimal import Decimal, ROUND_HALF_UP, InvalidOperation
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit, unquote

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
IMG_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "img")   # the sample data's oss/img/ pictures
API_SALT = "YOUR_API_SALT"
MQTT_HOST, MQTT_PORT = "127.0.0.1", "1883"
CENT = Decimal("0.01")


class ApiError(Exception):
    def __init__(self, msg, code=500):
        super().__init__(msg)
        self.code, self.msg = code, msg


def log(*parts):
    print(time.strftime("%H:%M:%S"), *parts, flush=True)


def now_ms():
    return int(time.time() * 1000)


def fmt_time(ms):
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(ms / 1000))


def dec(value, default="0"):
    try:
        return Decimal(str(value).strip())
    except (InvalidOperation, ValueError):
        return Decimal(default)


def money(value):
    return str(Decimal(value).quantize(CENT, rounding=ROUND_HALF_UP))


def to_int(value, default=0):
    try:
        return int(str(value).strip())
    except (TypeError, ValueError):
        return default


def to_float(value):
    try:
        f = float(str(value).strip())
        return f if math.isfinite(f) else None
    except (TypeError, ValueError):
        return None


def distance_km(lat1, lon1, lat2, lon2):
    """Haversine distance in km, or None when any coordinate is missing or not a number."""
    vals = [to_float(v) for v in (lat1, lon1, lat2, lon2)]
    if None in vals:
        return None
    p1, l1, p2, l2 = (math.radians(v) for v in vals)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin((l2 - l1) / 2) ** 2
    return 2 * 6371.0 * math.asin(math.sqrt(min(1.0, a)))


def km_text(km):
    return "" if km is None else "%.1f" % km


def first(p, *names, default=""):
    for n in names:
        v = p.get(n)
        if v not in (None, ""):
            return v
    return default


def page(items, p):
    """The paging styles of the app: offset+limit (limit 0 = all), pageNum+pageSize, pageSize alone."""
    if "offset" in p or "limit" in p:
        offset, limit = max(0, to_int(p.get("offset"))), max(0, to_int(p.get("limit")))
    elif "pageNum" in p:
        limit = max(0, to_int(p.get("pageSize")))
        offset = max(0, to_int(p.get("pageNum")) - 1) * limit
    else:
        offset, limit = 0, max(0, to_int(p.get("pageSize")))
    part = items[offset:offset + limit] if limit else items[offset:]
    return {"total": len(items), "isLastPage": offset + len(part) >= len(items), "list": part}


def month_filter(rows, p):
    """startTime/endTime as yyyy-MM (the app sends both equal): keep rows of those calendar months."""
    start, end = p.get("startTime") or "", p.get("endTime") or ""
    if not start and not end:
        return rows
    def ym(ms):
        return time.strftime("%Y-%m", time.localtime(ms / 1000))
    return [r for r in rows if (not start or ym(r["createTimeUtc"]) >= start[:7])
            and (not end or ym(r["createTimeUtc"]) <= end[:7])]


def crc64_ecma(data):
    """CRC-64/XZ, the checksum the OSS SDK may compare with x-oss-hash-crc64ecma."""
    crc = 0xFFFFFFFFFFFFFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ (0xC96C5795D7870F42 if crc & 1 else 0)
    return crc ^ 0xFFFFFFFFFFFFFFFF


class Mqtt:
    """Publishes the group-order messages (topic ccys/<userId>, JSON payload) to the local broker."""

    def publish(self, user_id, kind, machine_id, group_id):
        topic = "ccys/%s" % user_id
        payload = json.dumps({"type": str(kind), "cookMachineId": machine_id, "friendGroupIndentId": group_id})
        log("MQTT", topic, payload)
        try:
            # Waited for, so that the messages reach the broker in the order they were sent.
            subprocess.run(["mosquitto_pub", "-h", MQTT_HOST, "-p", MQTT_PORT, "-q", "1", "-t", topic, "-m", payload],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, timeout=10)
        except (OSError, subprocess.TimeoutExpired) as e:
            log("MQTT not published (mosquitto_pub missing?):", e)


class Store:
    """All state of the server, loaded from data.json and changed by the endpoints."""

    def __init__(self, base_url):
        self.base_url = base_url
        self.lock = threading.RLock()
        self.mqtt = Mqtt()
        self.objects = {}
        self.reset()

    # ----- loading -----
    def reset(self):
        with open(DATA_FILE, encoding="utf-8") as f:
            text = f.read().replace("{host}", self.base_url)
        d = json.loads(text)
        self.d = d
        t = now_ms()
        self.seq = 1000
        self.users, self.tokens, self.sms = {}, {}, {}
        self.goods = {g["id"]: g for g in d["goods"]}
        self.packages = {g["id"]: g for g in d["packages"]}
        self.machines = {m["id"]: m for m in d["machines"]}
        self.lanes = {}
        for m in d["machines"]:
            for lane in m["lanes"]:
                lane["cookMachineId"] = m["id"]
                self.lanes[(m["id"], lane["id"])] = lane
        self.notices = []
        for n in d["notices"]:
            n = dict(n)
            n["createTimeUtc"] = t - int(n.get("ageHours", 0) * 3600000)
            rp = n.get("redPacket")
            if rp:
                n["amount"] = dec(rp["amount"])
                n["totalNum"] = int(rp["totalNum"])
                n["expireTime"] = n["createTimeUtc"] + int(rp.get("validHours", 24) * 3600000)
                n["takes"] = []
            n["readBy"] = set()
            self.notices.append(n)
        self.coupons = {}
        for c in d["couponTemplates"]:
            c = dict(c)
            c["validStartTimeUtc"] = t - 86400000
            c["validEndTimeUtc"] = t + int(c.get("validDays", 30)) * 86400000
            self.coupons[c["id"]] = c
        self.points_goods = {g["id"]: dict(g) for g in d["pointsGoods"]}
        self.questionnaires = {q["id"]: q for q in d["questionnaires"]}
        self.help = {i["id"]: i for grp in d["helpContents"] for i in grp["items"]}
        self.cart = {}            # row id -> kitchen or points cart row
        self.coupon_logs = {}
        self.orders = {}          # kitchen orders
        self.points_orders = {}
        self.groups = {}
        self.addresses = {}
        self.messages = []
        self.flow_logs = []
        self.integral_logs = []
        self.withdrawals = []
        self.accounts = {}        # (userId, way) -> withdrawal account
        self.feedbacks, self.join_applies, self.fault_reports = [], [], []
        self.submissions = {}
        self.offer_newer = bool(d.get("offerNewerUpdate"))

    def next_id(self, prefix=""):
        self.seq += 1
        return "%s%d" % (prefix, self.seq)

    def trade_no(self):
        return time.strftime("%Y%m%d%H%M%S") + "%04d" % random.randint(0, 9999)

    # ----- users -----
    def user_by_token(self, token):
        uid = self.tokens.get(token or "")
        u = self.users.get(uid)
        return u if u and u["active"] else None

    def user_view(self, u, token=None):
        t = now_ms()
        view = {
            "id": u["id"], "nickname": u["nickname"], "headImg": u["headImg"], "sex": u["sex"],
            "number": u["number"], "integral": str(u["integral"]), "balance": money(u["balance"]),
            "inviteManNum": str(len(self.invitees(u["id"]))),
            "messageNum": sum(1 for m in self.messages if m["userId"] == u["id"] and m["isRead"] == "0"),
            "couponNum": sum(1 for c in self.coupon_logs.values() if c["userId"] == u["id"] and self.log_usable(c, t)),
            "notClaimedCouponNum": sum(1 for c in self.center_coupons() if not self.has_coupon(u["id"], c["id"])),
            "openIdApp": u["openIdApp"], "phone": u["phone"], "account": u["phone"],
        }
        if token:
            view["token"] = token
        return view

    def invitees(self, uid):
        return [u for u in self.users.values() if u["inviterId"] == uid]

    def add_flow(self, u, income, type_son, amount, remark="", order_id=""):
        """Balance ledger: type "0" income, "1" expense; typeSon only of the kinds the app labels."""
        self.flow_logs.append({"id": self.next_id("f"), "userId": u["id"], "type": "0" if income else "1",
                               "typeSon": str(type_son), "money": money(amount), "remark": remark,
                               "orderId": order_id, "createTimeUtc": now_ms()})

    def add_points(self, u, delta, remark=""):
        u["integral"] += delta
        self.integral_logs.append({"id": self.next_id("i"), "userId": u["id"], "type": "1" if delta > 0 else "0",
                                   "integral": str(abs(delta)), "remark": remark, "createTimeUtc": now_ms()})

    def add_message(self, uid, kind, title, content, fk_id=""):
        self.messages.append({"id": self.next_id("msg"), "userId": uid, "type": str(kind), "title": title,
                              "content": content, "fkId": fk_id, "isRead": "0", "createTimeUtc": now_ms()})

    # ----- coupons -----
    def center_coupons(self):
        t = now_ms()
        return [c for c in self.coupons.values() if c.get("center") and c["validEndTimeUtc"] > t]

    def has_coupon(self, uid, template_id):
        return any(c["userId"] == uid and c["templateId"] == template_id for c in self.coupon_logs.values())

    def issue_coupon(self, uid, template_id, way=None):
        c = self.coupons[template_id]
        if c["stock"] <= 0:
            raise ApiError("优惠券已领完")
        c["stock"] -= 1
        t = now_ms()
        row = {"id": self.next_id("cl"), "userId": uid, "templateId": template_id, "used": False,
               "way": way or c["way"], "createTimeUtc": t,
               "expireTime": t + int(c.get("validDays", 30)) * 86400000}
        self.coupon_logs[row["id"]] = row
        self.add_message(uid, 12, "优惠券到账", "您获得了一张优惠券：%s" % c["name"], row["id"])
        return row

    @staticmethod
    def log_usable(c, t):
        return not c["used"] and c["expireTime"] > t

    def coupon_view(self, c):
        tpl = self.coupons[c["templateId"]]
        t = now_ms()
        usable = self.log_usable(c, t)
        return {"id": c["id"], "name": tpl["name"], "type": tpl["type"], "discount": tpl["discount"],
                "useCondition": tpl["useCondition"], "way": c["way"], "createTimeUtc": c["createTimeUtc"],
                "expireTime": c["expireTime"], "validStartTimeUtc": c["createTimeUtc"],
                "validEndTimeUtc": c["expireTime"], "isValidDay": "1" if usable else "0",
                "state": "1" if c["used"] else "0"}

    def coupon_value(self, c, lines, total):
        """What a coupon takes off a goods total, or an ApiError when it does not apply to these lines."""
        tpl = self.coupons[c["templateId"]]
        if not self.log_usable(c, now_ms()):
            raise ApiError("优惠券不可用")
        single = len(lines) == 1 and lines[0]["num"] == 1
        if tpl["type"] == "2":
            if not single:
                raise ApiError("免单券仅限单件商品使用")
            return total
        if total < dec(tpl["useCondition"]):
            raise ApiError("未达到优惠券使用门槛")
        if any(line["state"] in ("1", "2") for line in lines) and c["way"] != "4":
            raise ApiError("活动商品仅可使用拼单优惠券")
        if tpl["type"] == "0":
            return min(total, dec(tpl["discount"]))
        rate = dec(tpl["discount"]) / 10
        return (total - total * rate).quantize(CENT, rounding=ROUND_HALF_UP)

    # ----- kitchens -----
    def lane_view(self, m, lane, lat=None, lon=None):
        if lane.get("goodsPackageId"):
            g, kind, gid = self.packages[lane["goodsPackageId"]], "5", lane["goodsPackageId"]
        else:
            g, kind, gid = self.goods[lane["goodsId"]], self.goods[lane["goodsId"]]["type"], lane["goodsId"]
        price, promo = dec(g["price"]), dec(lane.get("promotionPrice", "0"))
        view = {"id": lane["id"], "objId": lane["id"], "goodsId": gid, "cookMachineId": m["id"],
                "cookMachineName": m["name"], "type": kind, "goodsType": kind, "name": g["name"],
                "goodsName": g["name"], "coverImg": g["coverImg"], "goodsCoverImg": g["coverImg"],
                "img": g.get("img") or g["coverImg"], "content": g.get("content", ""),
                "description": g.get("description", ""), "num": int(lane["num"]), "state": lane.get("state", "0"),
                "goodsState": lane.get("state", "0"), "discount": lane.get("discount", "10"),
                "price": money(price), "promotionPrice": money(promo),
                "currentPrice": money(price), "activityPrice": money(promo),
                "distance": km_text(distance_km(lat, lon, m["lat"], m["lon"]))}
        if kind == "5":
            view["goodsPackageId"] = gid
        return view

    def machine_view(self, m, lat, lon):
        return {"id": m["id"], "name": m["name"], "address": m["address"], "lat": m["lat"], "lon": m["lon"],
                "coverImg": m["coverImg"], "img": m.get("img", ""), "hasActivity": m.get("hasActivity", "0"),
                "activityImg": m.get("activityImg", ""), "state": m["state"],
                "shoppingBagPrice": m.get("shoppingBagPrice", "0"),
                "distance": km_text(distance_km(lat, lon, m["lat"], m["lon"])),
                "cookMachineCargoLaneActivityGoodsVOList": [self.lane_view(m, l, lat, lon) for l in m["lanes"]
                                                             if l.get("state") in ("1", "2")]}

    def machine(self, mid):
        m = self.machines.get(mid or "")
        if not m:
            raise ApiError("厨房不存在")
        return m

    def lane(self, mid, lid):
        lane = self.lanes.get((mid, lid))
        if not lane:
            raise ApiError("商品不存在")
        return lane

    @staticmethod
    def by_distance(rows, key="distance"):
        return sorted(rows, key=lambda r: (r[key] == "", float(r[key] or 0)))

    # ----- kitchen cart and orders -----
    def kitchen_rows(self, uid, mid):
        return [r for r in self.cart.values() if r["userId"] == uid and r.get("cookMachineId") == mid]

    def cart_lines(self, uid, mid):
        """The kitchen cart of a user at a machine as order lines with the current lane data."""
        m = self.machine(mid)
        lines = []
        for r in sorted(self.kitchen_rows(uid, mid), key=lambda r: r["id"]):
            lane = self.lanes.get((mid, r["objId"]))
            if not lane:
                continue
            v = self.lane_view(m, lane)
            v.update({"id": r["id"], "num": r["num"], "laneGoodsNum": int(lane["num"]), "cartType": r["type"]})
            lines.append(v)
        return lines

    @staticmethod
    def selling_price(line):
        """What a line sells at: its promotion price when there is one, else its price (currentPrice)."""
        return dec(line["promotionPrice"]) if dec(line["promotionPrice"]) > 0 else dec(line["currentPrice"])

    def line_total(self, lines):
        return sum((self.selling_price(l) * l["num"] for l in lines), Decimal("0"))

    def order_view(self, o):
        m = self.machines[o["cookMachineId"]]
        return {"id": o["id"], "indentNum": o["indentNum"], "batchNum": o["batchNum"], "payType": o["payType"],
                "cookMachineId": m["id"], "cookMachineName": m["name"], "cookMachineAddress": m["address"],
                "cookMachineImg": m["coverImg"], "cookMachineLat": m["lat"], "cookMachineLon": m["lon"],
                "totalNum": sum(l["num"] for l in o["lines"]), "state": o["state"], "payState": o["payState"],
                "payPrice": money(o["payPrice"]), "totalPrice": money(o["totalPrice"]),
                "totalDiscountPrice": money(o["couponValue"]), "discountPrice": money(o["promoValue"]),
                "couponLogId": o["couponLogId"], "outCode": o["outCode"] if o["payState"] == 1 else "",
                "payTime": o["payTime"], "createTimeUtc": o["createTimeUtc"], "createTime": fmt_time(o["createTimeUtc"]),
                "refundTime": fmt_time(o["refundTime"]) if o["refundTime"] else "",
                "goodsIndentSonAppVOList": o["lines"], "friendGroupIndentId": o["groupId"]}

    def new_out_code(self, mid):
        used = {o["outCode"] for o in self.orders.values() if o["cookMachineId"] == mid and o["state"] == 0}
        while True:
            code = "%06d" % random.randint(0, 999999)
            if code not in used:
                return code

    def create_order(self, u, mid, lines, members, pay_type, group_id=""):
        """members: [(userId, couponLogId or "", hasShoppingBag)] whose own lines make up `lines`."""
        m = self.machine(mid)
        if not lines:
            raise ApiError("购物车为空")
        wanted = {}
        for line in lines:
            wanted[line["objId"]] = wanted.get(line["objId"], 0) + line["num"]
            if wanted[line["objId"]] > int(self.lane(mid, line["objId"])["num"]):
                raise ApiError("%s库存不足" % line["name"])
        total = coupon_total = promo_total = bag_total = Decimal("0")
        coupon_ids = []
        for uid, clid, bag, own in members:
            sub = self.line_total(own)
            total += sub
            promo_total += sum((dec(l["price"]) - self.selling_price(l)) * l["num"] for l in own)
            if clid:
                c = self.coupon_logs.get(clid)
                if not c or c["userId"] != uid:
                    raise ApiError("优惠券不存在")
                coupon_total += self.coupon_value(c, own, sub)
                coupon_ids.append(clid)
            if bag:
                bag_total += dec(m.get("shoppingBagPrice", "0"))
        pay = max(Decimal("0"), total + bag_total - coupon_total).quantize(CENT, rounding=ROUND_HALF_UP)
        if pay_type == "2" and u["balance"] < pay:
            raise ApiError("余额不足")
        for clid in coupon_ids:
            self.coupon_logs[clid]["used"] = True      # held by the order, released when it is closed
        t = now_ms()
        o = {"id": self.next_id("o"), "indentNum": self.trade_no(), "batchNum": self.trade_no(), "userId": u["id"],
             "memberIds": [mem[0] for mem in members], "cookMachineId": mid, "groupId": group_id,
             "lines": [{k: l[k] for k in ("goodsId", "objId", "type", "name", "goodsName", "goodsCoverImg", "coverImg",
                                          "num", "state", "discount", "price", "promotionPrice", "activityPrice",
                                          "currentPrice")} for l in lines],
             "cartRowIds": [l["id"] for l in lines], "couponLogIds": coupon_ids, "couponLogId": ",".join(coupon_ids),
             "totalPrice": total, "couponValue": coupon_total, "promoValue": promo_total, "payPrice": pay,
             "hasShoppingBag": "1" if bag_total > 0 else "0", "payType": pay_type, "payState": 0, "state": -1,
             "payTime": None, "outCode": "", "refundTime": None, "createTimeUtc": t, "closed": False}
        self.orders[o["id"]] = o
        if pay_type == "2" or pay == 0:
            self.pay_kitchen_order(o)
        return o

    def pay_kitchen_order(self, o):
        """Post-payment logic of a kitchen order, for balance payment and for /test/markPaid alike."""
        u = self.users[o["userId"]]
        if o["payType"] == "2" and o["payPrice"] > 0:
            if u["balance"] < o["payPrice"]:
                raise ApiError("余额不足")
            u["balance"] -= o["payPrice"]
            self.add_flow(u, False, 0, o["payPrice"], "厨房消费", o["id"])
        o.update(payState=1, state=0, payTime=now_ms(), outCode=self.new_out_code(o["cookMachineId"]))
        for line in o["lines"]:
            lane = self.lanes.get((o["cookMachineId"], line["objId"]))
            if lane:
                lane["num"] = max(0, int(lane["num"]) - line["num"])
        for rid in o["cartRowIds"]:
            self.cart.pop(rid, None)
        points = int(o["payPrice"] * self.d.get("pointsPerYuan", 1))
        if points > 0:
            self.add_points(u, points, "消费赠送积分")
        inviter = self.users.get(u["inviterId"] or "")
        if inviter and o["payPrice"] > 0:
            commission = (o["payPrice"] * dec(self.d.get("inviteCommissionRate", "0"))).quantize(CENT)
            if commission > 0:
                inviter["balance"] += commission
                self.add_flow(inviter, True, 0, commission, "邀请佣金")
        g = self.groups.get(o["groupId"])
        if g:
            g["status"] = "paid"
            for mem in g["members"]:
                if mem["userId"] != g["sponsorId"]:
                    self.mqtt.publish(mem["userId"], 1, g["cookMachineId"], g["id"])

    def close_kitchen_order(self, o):
        for clid in o["couponLogIds"]:
            if clid in self.coupon_logs:
                self.coupon_logs[clid]["used"] = False
        o["closed"] = True

    # ----- points -----
    def points_order_view(self, o):
        return {"id": o["id"], "type": o["type"], "state": o["state"], "payPrice": str(o["points"]),
                "mailPrice": money(o["mailPrice"]), "goodsIndentSonAppVOList": o["items"]}

    def pay_points_order(self, o):
        u = self.users[o["userId"]]
        if o["payType"] == "2" and o["mailPrice"] > 0:
            if u["balance"] < o["mailPrice"]:
                raise ApiError("余额不足")
            u["balance"] -= o["mailPrice"]
            self.add_flow(u, False, 1, o["mailPrice"], "积分商城邮费")
        o["payState"], o["payTime"] = 1, now_ms()

    # ----- group orders -----
    def group(self, gid, uid=None):
        g = self.groups.get(gid or "")
        if not g:
            raise ApiError("拼单不存在")
        if g["status"] == "dissolved":
            raise ApiError("拼单已解散")
        if uid and not any(mem["userId"] == uid for mem in g["members"]):
            raise ApiError("您已不在该拼单中")
        return g

    def notify_group(self, g, kind, except_ids=()):
        for mem in g["members"]:
            if mem["userId"] not in except_ids:
                self.mqtt.publish(mem["userId"], kind, g["cookMachineId"], g["id"])

    def member_order(self, g, mem):
        u = self.users[mem["userId"]]
        m = self.machines[g["cookMachineId"]]
        lines = self.cart_lines(u["id"], g["cookMachineId"])
        total = self.line_total(lines)
        discount = Decimal("0")
        c = self.coupon_logs.get(mem["couponLogId"] or "")
        if c:
            try:
                discount = self.coupon_value(c, lines, total)
            except ApiError:
                discount = Decimal("0")
        bag = dec(m.get("shoppingBagPrice", "0")) if mem["hasShoppingBag"] == "1" else Decimal("0")
        return {"userId": u["id"], "userHeadImg": u["headImg"], "userNickname": u["nickname"],
                "userNumber": u["number"], "goodsList": lines, "totalMoney": money(total),
                "discountPrice": money(discount), "couponLogId": mem["couponLogId"],
                "hasSponsor": "1" if u["id"] == g["sponsorId"] else "0", "hasShoppingBag": mem["hasShoppingBag"],
                "shoppingBagPrice": money(m.get("shoppingBagPrice", "0")),
                "_pay": max(Decimal("0"), total - discount) + bag}

    def rankings(self, m):
        """Ranking of users by paid spend at a machine in the current calendar month."""
        lt = time.localtime()
        start = int(time.mktime((lt.tm_year, lt.tm_mon, 1, 0, 0, 0, 0, 0, -1)) * 1000)
        ny, nm = (lt.tm_year + 1, 1) if lt.tm_mon == 12 else (lt.tm_year, lt.tm_mon + 1)
        end = int(time.mktime((ny, nm, 1, 0, 0, 0, 0, 0, -1)) * 1000) - 1000
        spend = {}
        for o in self.orders.values():
            if o["cookMachineId"] == m["id"] and o["payState"] == 1 and start <= (o["payTime"] or 0) <= end:
                row = spend.setdefault(o["userId"], [Decimal("0"), 0])
                row[0] += o["payPrice"]
                row[1] += sum(l["num"] for l in o["lines"])
        cfg = m.get("ranking", {})
        rate, rebates = dec(cfg.get("contributionRate", "0")), cfg.get("rebates", [])
        rows = []
        for i, (uid, (amount, qty)) in enumerate(sorted(spend.items(), key=lambda kv: -kv[1][0])):
            u = self.users[uid]
            rows.append({"ranking": str(i + 1), "userId": uid, "userNumber": u["number"], "userNickname": u["nickname"],
                         "totalAmount": money(amount), "totalQuantity": str(qty),
                         "contributionValue": money(amount * rate),
                         "rebates": money(rebates[i]) if i < len(rebates) else "0.00"})
        return rows, fmt_time(start)[:10], fmt_time(end)[:10]


# ====================================================================================================
# Endpoints. Each handler gets (store, ctx) and returns the envelope's data.
# ====================================================================================================

ROUTES = {}


def route(path, auth=False):
    def register(fn):
        ROUTES[path] = (fn, auth)
        return fn
    return register


# ----- distribution/common, login -----

@route("distribution/common/getMsgCode")
def get_msg_code(s, c):
    phone = first(c.p, "phone", "mobile", "tel", "account")
    if not phone.isdigit() or len(phone) < 5:
        raise ApiError("请输入正确的手机号")
    code = "%06d" % random.randint(0, 999999)
    s.sms[phone] = (code, time.time() + s.d.get("smsCodeTtlSeconds", 300))
    log("SMS to %s: verification code %s" % (phone, code))
    return {"code": code}


@route("distribution/userApi/login")
def login(s, c):
    phone = first(c.p, "phone", "mobile", "tel", "account")
    code = first(c.p, "code", "msgCode", "smsCode", "verifyCode")
    sent = s.sms.get(phone)
    if not phone or not sent or sent[1] < time.time() or sent[0] != code:
        raise ApiError("验证码错误或已过期")
    del s.sms[phone]
    u = next((x for x in s.users.values() if x["phone"] == phone and x["active"]), None)
    if not u:
        nu = s.d["newUser"]
        uid = s.next_id("u")
        inviter = first(c.p, "shareUserId", "inviteUserId")
        u = {"id": uid, "number": str(100000 + s.seq), "phone": phone,
             "nickname": "%s%s" % (nu.get("nicknamePrefix", ""), phone[-4:]), "headImg": nu.get("headImg", ""),
             "sex": "", "integral": 0, "balance": dec(nu.get("balance", "0")), "openIdApp": "",
             "inviterId": inviter if inviter in s.users else "", "active": True, "createTimeUtc": now_ms()}
        s.users[uid] = u
        if nu.get("integral"):
            s.add_points(u, int(nu["integral"]), "新用户注册赠送")
        reward = s.d.get("inviteRewardCouponId")
        if u["inviterId"] and reward in s.coupons:
            try:
                s.issue_coupon(u["inviterId"], reward, "3")
            except ApiError:
                pass
    token = uuid.uuid4().hex
    s.tokens[token] = u["id"]
    return s.user_view(u, token)


@route("distribution/common/getTimestamp")
def get_timestamp(s, c):
    return str(now_ms())


@route("distribution/common/getCode")
def get_sys_code(s, c):
    key = first(c.p, "key", "type")
    if key not in s.d["systemCodes"]:
        raise ApiError("配置不存在")
    return {"id": key, "name": key, "codeValue": s.d["systemCodes"][key]}


@route("distribution/constantApi/getConstantList")
def get_constant_list(s, c):
    kind = c.p.get("type", "")
    return page([{"id": x["id"], "name": x["name"], "codeValue": x["name"]} for x in s.d["constants"]
                 if not kind or x["type"] == kind], c.p)


@route("distribution/common/getOssInfo")
def get_oss_info(s, c):
    o = s.d["oss"]
    expires = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + o.get("tokenValidSeconds", 3600)))
    return {"accessKeyId": o["accessKeyId"], "accessKeySecret": o["accessKeySecret"],
            "securityToken": "local-sts-" + uuid.uuid4().hex, "expiration": expires,
            "bucketName": o["bucketName"], "endpoint": s.base_url + "/oss/"}


@route("distribution/common/checkUpdate")
def check_update(s, c):
    return dict(s.d["newerUpdate"] if s.offer_newer else s.d["update"])


@route("distribution/userWithdrawal/findAccount", auth=True)
def find_account(s, c):
    return s.accounts.get((c.user["id"], c.p.get("way", "2")))


@route("distribution/userWithdrawal/change", auth=True)
def withdrawal(s, c):
    u, p = c.user, c.p
    amount = dec(p.get("realPrice"), "-1")
    if amount < 1:
        raise ApiError("提现金额不能少于1元")
    if amount > u["balance"]:
        raise ApiError("余额不足")
    for k in ("bankName", "realName", "number"):
        if not p.get(k):
            raise ApiError("请填写完整的提现账户信息")
    way = p.get("way", "2")
    s.accounts[(u["id"], way)] = {k: p.get(k, "") for k in ("bankName", "bankInfo", "realName", "number")}
    u["balance"] -= amount
    s.add_flow(u, False, 2, amount, "提现")
    s.withdrawals.append({"id": s.next_id("w"), "userId": u["id"], "way": way, "amount": money(amount),
                          "identity": p.get("identity", ""), "status": "0", "createTimeUtc": now_ms()})
    return "ok"


# ----- banners, home, cities -----

@route("app/bannerApi/getBannerList")
def banner_list(s, c):
    seat = c.p.get("seat", "")
    return page([{k: b[k] for k in ("id", "img", "content")} for b in s.d["banners"] if not seat or b["seat"] == seat], c.p)


@route("app/bannerApi/getBannerDetail")
def banner_detail(s, c):
    b = next((b for b in s.d["banners"] if b["id"] == c.p.get("id")), None)
    if not b:
        raise ApiError("广告不存在")
    return {k: b[k] for k in ("id", "img", "content")}


@route("app/homeApi/userPortHome")
def home(s, c):
    city, area = c.p.get("cityId", ""), c.p.get("areaId", "")
    banners = [{k: b[k] for k in ("id", "img", "content")} for b in s.d["banners"] if b["seat"] == "1"
               and (not b.get("cityId") or b["cityId"] in (city, area) or not city)]
    return {"bannerList": banners}


@route("app/homeApi/userIntegralHome")
def integral_home(s, c):
    b = next((b for b in s.d["banners"] if b["seat"] == "3"), None)
    return {k: b[k] for k in ("id", "img", "content")} if b else None


def city_node(city, parent=None):
    node = {"id": city["id"], "name": city["name"], "lat": city["lat"], "lon": city["lon"],
            "isDefault": int(city.get("isDefault", 0))}
    if parent:
        node.update(parentId=parent["id"], parentName=parent["name"])
    else:
        node.update(sonList=[city_node(x, city) for x in city.get("sonList", [])])
    return node


@route("app/cityApi/getCityList")
def city_list(s, c):
    if c.p.get("level", "2") == "1":
        rows = [city_node(x) for x in s.d["cities"]]
    else:
        rows = [city_node(d, x) for x in s.d["cities"] for d in x.get("sonList", [])]
    return page(rows, c.p)


@route("app/cityApi/tree")
def city_tree(s, c):
    return page([city_node(x) for x in s.d["cities"]], c.p)


# ----- kitchens -----

def machines_matching(s, p):
    state, content = p.get("state", ""), p.get("content", "").strip()
    city, area = p.get("cityId", ""), p.get("areaId", "")
    out = []
    for m in s.machines.values():
        if state and m["state"] != state:
            continue
        if city and m["cityId"] != city or area and m["areaId"] != area:
            continue
        if content and content not in m["name"] and content not in m["address"] and not any(
                content in s.lane_view(m, l)["name"] for l in m["lanes"]):
            continue
        out.append(m)
    return out


@route("app/cookMachineApi/getCookMachineAndGoodsList")
def machine_list(s, c):
    lat, lon = c.p.get("lat"), c.p.get("lon")
    rows = [s.machine_view(m, lat, lon) for m in machines_matching(s, dict(c.p, content=c.p.get("content", "")))]
    return page(s.by_distance(rows), c.p)


@route("app/cookMachineApi/getCookMachineDetail")
def machine_detail(s, c):
    m = s.machine(c.p.get("id"))
    lat, lon = c.p.get("lat"), c.p.get("lon")
    notices = sorted((n for n in s.notices if n["cookMachineId"] == m["id"]), key=lambda n: -n["createTimeUtc"])
    unread = sum(1 for n in notices if c.user and c.user["id"] not in n["readBy"]) if c.user else len(notices)
    cats = []
    for t in s.d["laneTypes"]:
        lanes = [s.lane_view(m, l, lat, lon) for l in m["lanes"] if s.lane_view(m, l)["type"] == t["id"]]
        if lanes:
            cats.append({"id": t["id"], "name": t["name"], "cookMachineCargoLaneVOList": lanes})
    return {"cookMachineVO": s.machine_view(m, lat, lon), "cookMachineCargoLaneTypeVOList": cats,
            "noticeCount": {"content": notices[0]["content"] if notices else "", "unreadNoticeNum": unread}}


def lanes_matching(s, p, meals):
    lat, lon, content = p.get("lat"), p.get("lon"), p.get("content", "").strip()
    rows = []
    for m in machines_matching(s, {"state": p.get("state", ""), "cityId": p.get("cityId", ""),
                                   "areaId": p.get("areaId", "")}):
        for l in m["lanes"]:
            v = s.lane_view(m, l, lat, lon)
            if (v["type"] == "5") == meals and (not content or content in v["name"]):
                rows.append(v)
    return page(s.by_distance(rows), p)


@route("app/cookMachineApi/getCookMachineGoodsList")
def goods_search(s, c):
    return lanes_matching(s, c.p, False)


@route("app/cookMachineApi/getCookMachinePackageList")
def meal_search(s, c):
    return lanes_matching(s, c.p, True)


def lane_detail(s, c):
    mid = c.p.get("cookMachineId")
    m = s.machine(mid)
    v = s.lane_view(m, s.lane(mid, c.p.get("id")), c.p.get("lat"), c.p.get("lon"))
    if c.user:
        row = next((r for r in s.kitchen_rows(c.user["id"], mid) if r["objId"] == v["id"]), None)
        v["buyNum"] = row["num"] if row else 0
    return v


ROUTES["app/cookMachineApi/getCookMachineGoodsDetail"] = (lane_detail, False)
ROUTES["app/cookMachineApi/getCookMachinePackageDetail"] = (lane_detail, False)
ROUTES["app/cookMachineApi/getCookMachineTablewareDetail"] = (lane_detail, False)


@route("app/cookMachineApi/saveCookMachineReport", auth=True)
def fault_report(s, c):
    s.machine(c.p.get("cookMachineId"))
    if not c.p.get("content") and not c.p.get("constantId"):
        raise ApiError("请选择故障类型或填写故障描述")
    s.fault_reports.append(dict(c.p, userId=c.user["id"], id=s.next_id("fr"), createTimeUtc=now_ms()))
    return "ok"


@route("app/cookMachineApi/getCookMachineWelfareGroupQr")
def welfare(s, c):
    rows = s.by_distance([s.machine_view(m, c.p.get("lat"), c.p.get("lon")) for m in s.machines.values()
                          if m["state"] == "1"])
    if not rows:
        raise ApiError("附近暂无厨房")
    v = rows[0]
    v["img"] = "%s/oss/img/welfare/%s-qr.png" % (s.base_url, v["id"])
    return v


@route("app/cookMachineActivityRankingApi/find")
def ranking(s, c):
    m = s.machine(c.p.get("cookMachineId"))
    rows, start, end = s.rankings(m)
    mine = next((r for r in rows if c.user and r["userId"] == c.user["id"]), None)
    return {"totalContributionValue": money(sum((dec(r["contributionValue"]) for r in rows), Decimal("0"))),
            "activityStartTime": start, "activityEndTime": end, "rankingCountList": rows,
            "myRanking": mine, "totalAmount": money(sum((dec(r["totalAmount"]) for r in rows), Decimal("0")))}


# ----- carts -----

def points_cart_row(s, r):
    g = s.points_goods.get(r["goodsId"])
    if not g:
        return {"id": r["id"], "goodsId": r["goodsId"], "type": r["type"], "num": str(r["num"]), "state": "0"}
    return {"id": r["id"], "goodsId": g["id"], "img": g["img"], "name": g["name"], "price": str(g["price"]),
            "num": str(r["num"]), "type": g["type"], "state": "1" if int(g["num"]) > 0 else "0",
            "subtotal": str(int(g["price"]) * r["num"])}


@route("app/shoppingCarUserApi/getShoppingCarUserList", auth=True)
def cart_list(s, c):
    u, kind = c.user, c.p.get("type", "2")
    if kind in ("0", "1"):
        rows = [points_cart_row(s, r) for r in sorted(s.cart.values(), key=lambda r: r["id"])
                if r["userId"] == u["id"] and r["kind"] == "points"]
    else:
        mid = c.p.get("cookMachineId", "")
        rows = []
        for m in ([s.machine(mid)] if mid else s.machines.values()):
            for line in s.cart_lines(u["id"], m["id"]):
                line["type"] = line.pop("cartType")
                rows.append(line)
    return {"pageInfo": page(rows, c.p), "integral": str(u["integral"])}


@route("app/shoppingCarUserApi/saveShoppingCarUser", auth=True)
def cart_save(s, c):
    u, p = c.user, c.p
    num = to_int(p.get("num"), -1)
    if num < 0:
        raise ApiError("数量不正确")
    mid = p.get("cookMachineId", "")
    if mid:
        lane = s.lane(mid, p.get("objId"))
        row = next((r for r in s.kitchen_rows(u["id"], mid) if r["objId"] == lane["id"]), None)
        if num == 0:
            if row:
                del s.cart[row["id"]]
            return "ok"
        if num > int(lane["num"]):
            raise ApiError("库存不足")
        if not row:
            row = {"id": s.next_id("car"), "kind": "kitchen", "userId": u["id"], "cookMachineId": mid,
                   "objId": lane["id"], "goodsId": p.get("goodsId", "")}
            s.cart[row["id"]] = row
        row.update(num=num, type=p.get("type", "2"))
        return "ok"
    row = s.cart.get(p.get("id", ""))
    if row and row["userId"] != u["id"]:
        row = None
    goods_id = row["goodsId"] if row else first(p, "goodsId", "objId")
    g = s.points_goods.get(goods_id)
    if not g:
        raise ApiError("商品不存在")
    if not row:
        if p.get("id"):
            raise ApiError("购物车记录不存在")
        row = next((r for r in s.cart.values() if r["userId"] == u["id"] and r["kind"] == "points"
                    and r["goodsId"] == goods_id), None)
        num += row["num"] if row else 0        # the detail page adds to what the cart holds
    if num == 0:
        if row:
            del s.cart[row["id"]]
        return "ok"
    if num > int(g["num"]):
        raise ApiError("库存不足")
    if not row:
        row = {"id": s.next_id("car"), "kind": "points", "userId": u["id"], "goodsId": goods_id, "type": g["type"]}
        s.cart[row["id"]] = row
    row["num"] = num
    return "ok"


@route("app/shoppingCarUserApi/deleteShoppingCarUser", auth=True)
def cart_delete(s, c):
    for rid in (x.strip() for x in c.p.get("id", "").split(",")):
        r = s.cart.get(rid)
        if r and r["userId"] == c.user["id"]:
            del s.cart[rid]
    return "ok"


# ----- kitchen checkout and orders -----

@route("app/cookMachineApi/getIndentPage", auth=True)
def indent_page(s, c):
    mid = c.p.get("cookMachineId")
    m = s.machine(mid)
    lines = s.cart_lines(c.user["id"], mid)
    t = now_ms()
    coupons = [s.coupon_view(x) for x in sorted(s.coupon_logs.values(), key=lambda x: x["expireTime"])
               if x["userId"] == c.user["id"] and s.log_usable(x, t)]
    return {"cookMachineId": mid, "cookMachineName": m["name"], "totalNum": sum(l["num"] for l in lines),
            "totalMoney": money(s.line_total(lines)), "shoppingBagPrice": money(m.get("shoppingBagPrice", "0")),
            "shoppingCarUserVOList": lines, "couponLogList": coupons, "isBuyDiscountPackage": "0"}


def pay_params(o_id, pay_type, amount):
    """Stand-in payment parameters; the gateway itself can't be had, so the order stays unpaid."""
    if pay_type == "0":
        return {"alipay": "app_id=local&out_trade_no=%s&total_amount=%s&subject=order" % (o_id, money(amount))}
    fields = {"appid": "local-app", "partnerid": "local-partner", "prepayid": "local-" + o_id,
              "package": "Sign=WXPay", "noncestr": uuid.uuid4().hex, "timestamp": str(int(time.time()))}
    fields["sign"] = hashlib.md5("&".join("%s=%s" % kv for kv in sorted(fields.items())).encode()).hexdigest().upper()
    return fields


@route("app/franchiseeGoodsIndentApi/saveFranchiseeGoodsIndent", auth=True)
def create_kitchen_order(s, c):
    u, p = c.user, c.p
    mid = p.get("cookMachineId")
    pay_type = p.get("payType") or "1"
    if pay_type not in ("0", "1", "2"):
        raise ApiError("不支持的支付方式")
    lines = s.cart_lines(u["id"], mid)
    clid = p.get("couponLogId", "")
    if clid == "null":
        clid = ""
    o = s.create_order(u, mid, lines, [(u["id"], clid, p.get("hasShoppingBag") == "1", lines)], pay_type)
    return {"id": o["id"], "batchNum": o["batchNum"],
            "payParams": None if o["payState"] == 1 else pay_params(o["id"], pay_type, o["payPrice"])}


def own_order(s, c, oid):
    # A group id stands for the group's paid order (its first order when none is paid yet).
    o = s.orders.get(oid or "") or max((x for x in s.orders.values() if x["groupId"] and x["groupId"] == oid),
                                       key=lambda x: x["payState"], default=None)
    if not o or c.user["id"] not in o["memberIds"]:
        raise ApiError("订单不存在")
    return o


@route("app/franchiseeGoodsIndentApi/closePayFranchiseeGoodsIndent", auth=True)
def close_kitchen_order(s, c):
    o = own_order(s, c, c.p.get("id"))
    if o["payState"] == 1:
        raise ApiError("订单已支付")
    s.close_kitchen_order(o)
    return "ok"


def paid_orders(s, uid):
    return sorted((o for o in s.orders.values() if uid in o["memberIds"] and o["payState"] == 1 and not o["closed"]),
                  key=lambda o: -o["payTime"])


@route("app/franchiseeGoodsIndentApi/getCookIndentList", auth=True)
def kitchen_order_list(s, c):
    state = c.p.get("state", "")
    rows = [s.order_view(o) for o in paid_orders(s, c.user["id"])
            if state == "" or o["state"] == to_int(state) or state == "2" and o["state"] == 3]
    return page(rows, c.p)


@route("app/franchiseeGoodsIndentApi/getCookIndentDetail", auth=True)
def kitchen_order_detail(s, c):
    return s.order_view(own_order(s, c, c.p.get("id")))


@route("app/franchiseeGoodsIndentApi/getCookIndentListCount", auth=True)
def kitchen_order_count(s, c):
    orders = paid_orders(s, c.user["id"])
    return {"totalNum": len(orders), "waitTakeNum": sum(1 for o in orders if o["state"] == 0),
            "completeNum": sum(1 for o in orders if o["state"] == 1),
            "backNum": sum(1 for o in orders if o["state"] in (2, 3))}


# ----- group (splicing) orders -----

@route("app/friendGroupIndentApi/create", auth=True)
def group_create(s, c):
    mid = c.p.get("cookMachineId")
    s.machine(mid)
    uid = c.user["id"]
    g = next((g for g in s.groups.values() if g["cookMachineId"] == mid and g["status"] in ("open", "settling")
              and any(mem["userId"] == uid for mem in g["members"])), None)
    if g:
        return g["id"]
    g = {"id": s.next_id("fg"), "cookMachineId": mid, "sponsorId": uid, "status": "open", "orderId": "",
         "members": [{"userId": uid, "couponLogId": "", "hasShoppingBag": "0"}], "createTimeUtc": now_ms()}
    s.groups[g["id"]] = g
    return g["id"]


@route("app/friendGroupIndentApi/find", auth=True)
def group_find(s, c):
    g = s.group(c.p.get("friendGroupIndentId"), c.user["id"])
    m = s.machines[g["cookMachineId"]]
    orders = [s.member_order(g, mem) for mem in g["members"]]
    pay = sum((o.pop("_pay") for o in orders), Decimal("0"))
    mine = next(o for o in orders if o["userId"] == c.user["id"])
    users = [{"userId": o["userId"], "userHeadImg": o["userHeadImg"], "userNickname": o["userNickname"],
              "userNumber": o["userNumber"], "hasSponsor": o["hasSponsor"]} for o in orders]
    return {"id": g["id"], "state": g["status"], "payMoney": money(pay), "cookMachineName": m["name"],
            "cookMachineAddress": m["address"],
            "cookMachineDistance": km_text(distance_km(c.p.get("lat"), c.p.get("lon"), m["lat"], m["lon"])),
            "userList": users, "myOrder": mine, "userOrderList": [o for o in orders if o is not mine]}


def open_group_member(s, c):
    g = s.group(c.p.get("friendGroupIndentId"), c.user["id"])
    if g["status"] != "open":
        raise ApiError("拼单正在结算或已完成")
    return g, next(mem for mem in g["members"] if mem["userId"] == c.user["id"])


@route("app/friendGroupIndentApi/choose", auth=True)
def group_choose(s, c):
    g, mem = open_group_member(s, c)
    clid = c.p.get("couponLogId", "")
    if clid in ("", "null"):
        mem["couponLogId"] = ""
    else:
        cl = s.coupon_logs.get(clid)
        if not cl or cl["userId"] != c.user["id"] or not s.log_usable(cl, now_ms()):
            raise ApiError("优惠券不可用")
        lines = s.cart_lines(c.user["id"], g["cookMachineId"])
        s.coupon_value(cl, lines, s.line_total(lines))
        mem["couponLogId"] = clid
    s.notify_group(g, 0, (c.user["id"],))
    return "ok"


@route("app/friendGroupIndentApi/needShoppingBag", auth=True)
def group_bag(s, c):
    g, mem = open_group_member(s, c)
    mem["hasShoppingBag"] = "1" if c.p.get("hasShoppingBag") == "1" else "0"
    s.notify_group(g, 0, (c.user["id"],))
    return "ok"


@route("app/friendGroupIndentApi/settlement", auth=True)
def group_settle(s, c):
    g = s.group(c.p.get("friendGroupIndentId"), c.user["id"])
    if g["sponsorId"] != c.user["id"]:
        raise ApiError("只有发起人可以结算")
    if g["status"] != "open":
        raise ApiError("拼单正在结算或已完成")
    pay_type = c.p.get("payType") or "1"
    if pay_type not in ("0", "1", "2"):
        raise ApiError("不支持的支付方式")
    members, lines = [], []
    for mem in g["members"]:
        own = s.cart_lines(mem["userId"], g["cookMachineId"])
        members.append((mem["userId"], mem["couponLogId"], mem["hasShoppingBag"] == "1", own))
        lines += own
    s.notify_group(g, 4, (g["sponsorId"],))
    g["status"] = "settling"
    try:
        o = s.create_order(c.user, g["cookMachineId"], lines, members, pay_type, g["id"])
    except ApiError:
        g["status"] = "open"
        s.notify_group(g, 2, (g["sponsorId"],))
        raise
    g["orderId"] = o["id"]
    return {"id": o["id"], "batchNum": o["batchNum"],
            "payParams": None if o["payState"] == 1 else pay_params(o["id"], pay_type, o["payPrice"])}


@route("app/friendGroupIndentApi/cancelPayment", auth=True)
def group_cancel_payment(s, c):
    g = s.group(c.p.get("friendGroupIndentId"), c.user["id"])
    if g["sponsorId"] != c.user["id"]:
        raise ApiError("只有发起人可以取消支付")
    if g["status"] == "settling":
        o = s.orders.get(g["orderId"])
        if o and o["payState"] == 0:
            s.close_kitchen_order(o)
        g["status"], g["orderId"] = "open", ""
    s.notify_group(g, 2, (g["sponsorId"],))
    return "ok"


@route("app/friendGroupIndentApi/cancel", auth=True)
def group_cancel(s, c):
    g = s.group(c.p.get("friendGroupIndentId"), c.user["id"])
    if g["status"] == "paid":
        raise ApiError("拼单已完成")
    uid = c.user["id"]
    if uid == g["sponsorId"]:
        o = s.orders.get(g["orderId"])
        if o and o["payState"] == 0:
            s.close_kitchen_order(o)
        g["status"] = "dissolved"
        s.notify_group(g, 3, (uid,))
    else:
        if g["status"] != "open":
            raise ApiError("拼单正在结算，暂不能退出")
        g["members"] = [mem for mem in g["members"] if mem["userId"] != uid]
        s.notify_group(g, 0)
    return "ok"


@route("app/friendGroupIndentApi/delete", auth=True)
def group_remove_member(s, c):
    g, _ = open_group_member(s, c)
    if g["sponsorId"] != c.user["id"]:
        raise ApiError("只有发起人可以移除成员")
    target = c.p.get("userId", "")
    if target == g["sponsorId"] or not any(mem["userId"] == target for mem in g["members"]):
        raise ApiError("该成员不在拼单中")
    g["members"] = [mem for mem in g["members"] if mem["userId"] != target]
    s.mqtt.publish(target, 5, g["cookMachineId"], g["id"])
    s.notify_group(g, 0, (c.user["id"],))
    return "ok"


# ----- notices and red packets -----

@route("app/cookMachineNoticeApi/findList")
def notice_list(s, c):
    mid, u, t = c.p.get("cookMachineId"), c.user, now_ms()
    rows = []
    notices = sorted((n for n in s.notices if n["cookMachineId"] == mid), key=lambda n: -n["createTimeUtc"])
    result = page(notices, c.p)
    for n in result["list"]:
        v = {"id": n["id"], "type": n["type"], "content": n["content"], "createTimeUtc": n["createTimeUtc"],
             "createTime": fmt_time(n["createTimeUtc"])}
        if n["type"] == "1":
            mine = next((x for x in n["takes"] if u and x["userId"] == u["id"]), None)
            v.update(hasExpire="1" if n["expireTime"] <= t else "0", hasGet="1" if mine else "0",
                     hasSnatch="1" if len(n["takes"]) >= n["totalNum"] else "0", totalNum=n["totalNum"],
                     getAmount=money(mine["amount"]) if mine else None)
        if u:
            n["readBy"].add(u["id"])
        rows.append(v)
    result["list"] = rows
    return result


@route("app/cookMachineNoticeApi/getRedpacket", auth=True)
def open_red_packet(s, c):
    n = next((n for n in s.notices if n["id"] == c.p.get("cookMachineNoticeId") and n["type"] == "1"), None)
    u = c.user
    if not n:
        raise ApiError("红包不存在")
    if n["expireTime"] <= now_ms():
        raise ApiError("红包已过期")
    if any(x["userId"] == u["id"] for x in n["takes"]):
        raise ApiError("您已领取过该红包")
    left_num = n["totalNum"] - len(n["takes"])
    if left_num <= 0:
        raise ApiError("红包已被抢完")
    left = n["amount"] - sum((x["amount"] for x in n["takes"]), Decimal("0"))
    if left_num == 1:
        amount = left
    else:       # random share, at most twice the average, leaving a cent for everyone after
        most = min(left - CENT * (left_num - 1), left * 2 / left_num)
        amount = max(CENT, Decimal(random.uniform(0.01, float(most))).quantize(CENT, rounding=ROUND_HALF_UP))
        amount = min(amount, left - CENT * (left_num - 1))
    n["takes"].append({"userId": u["id"], "amount": amount, "createTimeUtc": now_ms()})
    u["balance"] += amount
    s.add_flow(u, True, 5, amount, "红包")
    return money(amount)


@route("app/cookMachineNoticeApi/redpacketLog/findList")
def red_packet_records(s, c):
    n = next((n for n in s.notices if n["id"] == c.p.get("cookMachineNoticeId") and n["type"] == "1"), None)
    if not n:
        raise ApiError("红包不存在")
    rows = [{"userHeadImg": s.users[x["userId"]]["headImg"], "userNickname": s.users[x["userId"]]["nickname"],
             "amount": money(x["amount"]), "createTimeUtc": x["createTimeUtc"]} for x in reversed(n["takes"])]
    return page(rows, c.p)


# ----- points mall -----

def points_goods_view(g):
    return {k: (str(g[k]) if k in ("price", "num") else g.get(k, "")) for k in
            ("id", "name", "img", "type", "content", "banner", "price", "num")}


@route("app/integralGoodsApi/getCookIntegralGoodsList")
def points_goods_list(s, c):
    content = c.p.get("content", "").strip()
    kind = c.p.get("type", "")
    rows = [points_goods_view(g) for g in s.points_goods.values()
            if (not content or content in g["name"]) and (not kind or g["type"] == kind)]
    return page(rows, c.p)


@route("app/integralGoodsApi/getCookIntegralGoodsDetail")
def points_goods_detail(s, c):
    g = s.points_goods.get(c.p.get("id", ""))
    if not g:
        raise ApiError("商品不存在")
    return points_goods_view(g)


@route("app/integralIndentApi/saveIntegralIndent", auth=True)
def points_order_create(s, c):
    u, p = c.user, c.p
    kind = p.get("type", "0")
    items = []      # (goods, num, cart row id or None)
    car_ids = [x.strip() for x in p.get("carIds", "").split(",") if x.strip()]
    if car_ids:
        for rid in car_ids:
            r = s.cart.get(rid)
            if not r or r["userId"] != u["id"] or r["kind"] != "points":
                raise ApiError("购物车记录不存在")
            items.append((s.points_goods[r["goodsId"]], r["num"], rid))
    else:
        g = s.points_goods.get(first(p, "goodId", "goodsId"))
        num = to_int(p.get("num"), 0)
        if not g or num <= 0:
            raise ApiError("请选择商品")
        items.append((g, num, None))
    if any(g["type"] != kind for g, _, _ in items):
        raise ApiError("商品类型不一致")
    for g, num, _ in items:
        if num > int(g["num"]):
            raise ApiError("%s库存不足" % g["name"])
    points = sum(int(g["price"]) * num for g, num, _ in items)
    if u["integral"] < points:
        raise ApiError("积分不足")
    addr = None
    if kind == "0":
        addr = s.addresses.get(p.get("userAddressId", ""))
        if not addr or addr["userId"] != u["id"]:
            raise ApiError("请选择收货地址")
    mail = dec(s.d["systemCodes"].get("8", "0")) if kind == "0" else Decimal("0")
    pay_type = p.get("payType", "")
    if mail > 0 and pay_type not in ("0", "1", "2"):
        raise ApiError("请选择邮费支付方式")
    if mail > 0 and pay_type == "2" and u["balance"] < mail:
        raise ApiError("余额不足")
    t = now_ms()
    o = {"id": s.next_id("io"), "indentNum": s.trade_no(), "batchNum": s.trade_no(), "userId": u["id"],
         "type": kind, "state": "0" if kind == "0" else "2", "points": points, "mailPrice": mail, "mailNum": "",
         "payType": pay_type if mail > 0 else "", "payState": 0, "payTime": None, "createTimeUtc": t,
         "address": dict(addr) if addr else None,
         "items": [{"goodsId": g["id"], "img": g["img"], "name": g["name"], "price": str(g["price"]), "num": str(num),
                    "type": g["type"], "subtotal": str(int(g["price"]) * num)} for g, num, _ in items]}
    s.add_points(u, -points, "积分兑换")
    for g, num, rid in items:
        g["num"] = int(g["num"]) - num
        if rid:
            s.cart.pop(rid, None)
        if g["type"] == "1" and g.get("couponId") in s.coupons:
            for _ in range(num):
                s.issue_coupon(u["id"], g["couponId"], "2")
    s.points_orders[o["id"]] = o
    if mail == 0 or pay_type == "2":
        s.pay_points_order(o)
    return {"id": o["id"], "batchNum": o["batchNum"],
            "payParams": None if o["payState"] == 1 else pay_params(o["id"], pay_type, mail)}


def own_points_order(s, c):
    o = s.points_orders.get(c.p.get("id", ""))
    if not o or o["userId"] != c.user["id"]:
        raise ApiError("订单不存在")
    return o


@route("app/integralIndentApi/getIntegralIndentDetail", auth=True)
def points_order_detail(s, c):
    o = own_points_order(s, c)
    a, u = o["address"] or {}, c.user
    return {"integralIndentVO": {
        "id": o["id"], "indentNum": o["indentNum"], "batchNum": o["batchNum"], "type": o["type"], "state": o["state"],
        "userNickname": a.get("name", u["nickname"]), "userPhone": a.get("phone", u["phone"]),
        "userAddress": (a.get("area", "") + a.get("address", "")) if a else "", "mailPrice": money(o["mailPrice"]),
        "mailNum": o["mailNum"], "payPrice": str(o["points"]), "totalPrice": str(o["points"]),
        "totalNum": str(sum(int(i["num"]) for i in o["items"])), "platform": "0",
        "payType": o["payType"] if o["payState"] == 1 else "",
        "payTime": fmt_time(o["payTime"]) if o["payTime"] else "", "createTime": fmt_time(o["createTimeUtc"])},
        "indentSonAppVOList": o["items"]}


def visible_points_orders(s, uid, kind):
    return sorted((o for o in s.points_orders.values() if o["userId"] == uid and o["payState"] == 1
                   and (not kind or o["type"] == kind)), key=lambda o: -o["createTimeUtc"])


@route("app/integralIndentApi/getIntegralIndentList", auth=True)
def points_order_list(s, c):
    state = c.p.get("state", "")
    rows = [s.points_order_view(o) for o in visible_points_orders(s, c.user["id"], c.p.get("type", ""))
            if not state or o["state"] == state]
    return page(rows, c.p)


@route("app/integralIndentApi/getIntegralIndentListCount", auth=True)
def points_order_count(s, c):
    orders = visible_points_orders(s, c.user["id"], c.p.get("type", ""))
    return {"totalNum": len(orders), "waitSendNum": sum(1 for o in orders if o["state"] == "0"),
            "waitCollectNum": sum(1 for o in orders if o["state"] == "1"),
            "completeNum": sum(1 for o in orders if o["state"] == "2")}


@route("app/integralIndentApi/closePayIntegralIndent", auth=True)
def points_order_close(s, c):
    o = own_points_order(s, c)
    if o["payState"] == 1:
        raise ApiError("订单已支付，不能取消")
    u = c.user
    s.add_points(u, o["points"], "取消兑换退回")
    for i in o["items"]:
        g = s.points_goods.get(i["goodsId"])
        if g:
            g["num"] = int(g["num"]) + int(i["num"])
    del s.points_orders[o["id"]]
    return "ok"


@route("app/integralIndentApi/confirmIntegralIndent", auth=True)
def points_order_confirm(s, c):
    o = own_points_order(s, c)
    if o["state"] != "1":
        raise ApiError("订单尚未发货")
    o["state"] = "2"
    return "ok"


@route("app/userIntegralLogApi/getUserIntegralLogList", auth=True)
def integral_logs(s, c):
    rows = [r for r in reversed(s.integral_logs) if r["userId"] == c.user["id"]]
    return page([{k: r[k] for k in ("type", "integral", "remark", "createTimeUtc")} for r in month_filter(rows, c.p)], c.p)


# ----- user -----

@route("app/userApi/getUserInfo", auth=True)
def user_info(s, c):
    return s.user_view(c.user)


@route("app/userApi/getUserMy", auth=True)
def user_my(s, c):
    return s.user_view(c.user)


@route("app/userApi/updateUserInfo", auth=True)
def update_user(s, c):
    u, p = c.user, c.p
    if "nickname" in p:
        if not p["nickname"].strip():
            raise ApiError("昵称不能为空")
        u["nickname"] = p["nickname"].strip()
    if "headImg" in p and p["headImg"]:
        u["headImg"] = p["headImg"]
    if "sex" in p:
        u["sex"] = p["sex"]
    return "ok"


@route("app/userApi/bindWechatOpenId", auth=True)
def bind_wechat(s, c):
    u, open_id = c.user, c.p.get("openIdApp", "")
    if not open_id:
        raise ApiError("微信授权失败")
    if u["openIdApp"] == open_id:
        u["openIdApp"] = ""
        return "ok"
    if any(x["openIdApp"] == open_id and x["active"] for x in s.users.values()):
        raise ApiError("该微信已绑定其他账号")
    u["openIdApp"] = open_id
    return "ok"


@route("app/userApi/cancellationUser", auth=True)
def cancel_user(s, c):
    u = c.user
    u["active"] = False
    u["openIdApp"] = ""
    for token in [t for t, uid in s.tokens.items() if uid == u["id"]]:
        del s.tokens[token]
    return "ok"


# ----- addresses -----

def address_rows(s, uid):
    rows = [a for a in s.addresses.values() if a["userId"] == uid]
    return sorted(rows, key=lambda a: (a["isDefault"] != "1", -a["createTimeUtc"], a["id"]))


@route("app/userAddressApi/getUserAddressList", auth=True)
def address_list(s, c):
    keys = ("id", "name", "phone", "area", "address", "isDefault")
    return page([{k: a[k] for k in keys} for a in address_rows(s, c.user["id"])], c.p)


@route("app/userAddressApi/changeUserAddress", auth=True)
def address_change(s, c):
    u, p = c.user, c.p
    aid = p.get("id", "")
    if aid:
        a = s.addresses.get(aid)
        if not a or a["userId"] != u["id"]:
            raise ApiError("地址不存在")
    else:
        for k, label in (("name", "收货人"), ("phone", "手机号"), ("area", "所在地区"), ("address", "详细地址")):
            if not p.get(k, "").strip():
                raise ApiError("请填写%s" % label)
        a = {"id": s.next_id("a"), "userId": u["id"], "isDefault": "0", "createTimeUtc": now_ms()}
        s.addresses[a["id"]] = a
    for k in ("name", "phone", "area", "address"):
        if k in p:
            a[k] = p[k]
    if "isDefault" in p:
        a["isDefault"] = "1" if p["isDefault"] == "1" else "0"
    if a["isDefault"] == "1":
        for other in s.addresses.values():
            if other["userId"] == u["id"] and other is not a:
                other["isDefault"] = "0"
    return "ok"


@route("app/userAddressApi/change", auth=True)
def address_delete(s, c):
    a = s.addresses.get(c.p.get("id", ""))
    if not a or a["userId"] != c.user["id"]:
        raise ApiError("地址不存在")
    del s.addresses[a["id"]]
    return "ok"


# ----- coupons -----

@route("app/couponLogApi/findCouponListByPage", auth=True)
def coupon_center(s, c):
    uid = c.user["id"]
    rows = [{"id": t["id"], "name": t["name"], "type": t["type"], "discount": t["discount"],
             "useCondition": t["useCondition"], "way": t["way"], "validStartTimeUtc": t["validStartTimeUtc"],
             "validEndTimeUtc": t["validEndTimeUtc"], "hasGet": "1" if s.has_coupon(uid, t["id"]) else "0",
             "stock": str(t["stock"])} for t in s.center_coupons()]
    return page(rows, c.p)


@route("app/couponLogApi/getCoupon", auth=True)
def coupon_take(s, c):
    t = s.coupons.get(c.p.get("couponId", ""))
    if not t or t not in s.center_coupons():
        raise ApiError("优惠券不存在或已结束")
    if s.has_coupon(c.user["id"], t["id"]):
        raise ApiError("您已领取过该优惠券")
    return s.issue_coupon(c.user["id"], t["id"])["id"]


@route("app/couponLogApi/getUserCouponLogList", auth=True)
def coupon_logs(s, c):
    t = now_ms()
    rows = [x for x in s.coupon_logs.values() if x["userId"] == c.user["id"]]
    if c.p.get("expirationState") == "1":
        soon = t + int(s.d.get("couponExpiringDays", 3)) * 86400000
        rows = [x for x in rows if s.log_usable(x, t) and x["expireTime"] <= soon]
    rows.sort(key=lambda x: (not s.log_usable(x, t), -x["createTimeUtc"]))
    return page([s.coupon_view(x) for x in rows], c.p)


# ----- balance, messages, invitations -----

@route("app/flowLogApi/getUserFlowLogList", auth=True)
def flow_logs(s, c):
    rows = [r for r in reversed(s.flow_logs) if r["userId"] == c.user["id"]]
    return page([{k: r[k] for k in ("type", "typeSon", "money", "remark", "createTimeUtc")}
                 for r in month_filter(rows, c.p)], c.p)


@route("app/messageApi/getUserMessageList", auth=True)
def message_list(s, c):
    rows = [{k: m[k] for k in ("id", "type", "title", "content", "isRead", "fkId", "createTimeUtc")}
            for m in reversed(s.messages) if m["userId"] == c.user["id"]]
    return page(rows, c.p)


@route("app/messageApi/getUserMessageDetail", auth=True)
def message_detail(s, c):
    m = next((m for m in s.messages if m["id"] == c.p.get("id") and m["userId"] == c.user["id"]), None)
    if not m:
        raise ApiError("消息不存在")
    m["isRead"] = "1"
    return m["content"]


@route("app/messageApi/allRead", auth=True)
def message_all_read(s, c):
    for m in s.messages:
        if m["userId"] == c.user["id"]:
            m["isRead"] = "1"
    return "ok"


@route("app/userApi/getUserInviteInfo", auth=True)
def invite_info(s, c):
    uid = c.user["id"]
    t = time.localtime()
    month, day = time.strftime("%Y-%m", t), time.strftime("%Y-%m-%d", t)
    commissions = [f for f in s.flow_logs if f["userId"] == uid and f["type"] == "0" and f["typeSon"] == "0"]
    def total(rows):
        return money(sum((dec(f["money"]) for f in rows), Decimal("0")))
    return {"totalManNum": str(len(s.invitees(uid))),
            "couponNum": str(sum(1 for x in s.coupon_logs.values() if x["userId"] == uid and x["way"] == "3")),
            "totalMoney": total(commissions),
            "monthMoney": total([f for f in commissions if fmt_time(f["createTimeUtc"])[:7] == month]),
            "dayMoney": total([f for f in commissions if fmt_time(f["createTimeUtc"])[:10] == day])}


@route("app/userApi/getUserInviteLogList", auth=True)
def invite_list(s, c):
    rows = sorted(s.invitees(c.user["id"]), key=lambda u: -u["createTimeUtc"])
    return page([{"headImg": u["headImg"], "nickname": u["nickname"],
                  "account": u["phone"][:3] + "****" + u["phone"][-4:] if len(u["phone"]) >= 7 else u["phone"],
                  "createTimeUtc": u["createTimeUtc"]} for u in rows], c.p)


# ----- help, service, feedback, join -----

@route("app/customerServiceApi/getCustomerServiceList")
def customer_service(s, c):
    groups = {}
    for x in s.d["customerService"]:
        groups.setdefault(x["type"], []).append(dict(x))
    return page([{"type": t, "customerServiceList": rows} for t, rows in sorted(groups.items())], c.p)


@route("app/helpContentApi/getHelpContentList")
def help_list(s, c):
    return page([{"type": grp["type"], "helpContentList": [{"id": i["id"], "title": i["title"]} for i in grp["items"]]}
                 for grp in s.d["helpContents"]], c.p)


@route("app/helpContentApi/getHelpContentDetail")
def help_detail(s, c):
    item = s.help.get(c.p.get("id", ""))
    if not item:
        raise ApiError("帮助内容不存在")
    return dict(item)


@route("app/feedbackApi/saveFeedback", auth=True)
def feedback(s, c):
    if not c.p.get("content", "").strip():
        raise ApiError("请填写反馈内容")
    s.feedbacks.append({"id": s.next_id("fb"), "userId": c.user["id"], "content": c.p["content"],
                        "imgs": c.p.get("imgs", ""), "createTimeUtc": now_ms()})
    return "ok"


@route("app/applyJoinApi/saveApplyJoin", auth=True)
def apply_join(s, c):
    for k, label in (("name", "姓名"), ("phone", "联系电话")):
        if not c.p.get(k, "").strip():
            raise ApiError("请填写%s" % label)
    s.join_applies.append(dict(c.p, id=s.next_id("aj"), userId=c.user["id"], createTimeUtc=now_ms()))
    return "ok"


# ----- questionnaires -----

def submitted(s, uid, qid):
    return any(x["userId"] == uid and x["questionnaireId"] == qid and x["status"] in ("0", "1")
               for x in s.submissions.values())


@route("app/questionnaireApi/findList", auth=True)
def questionnaire_list(s, c):
    rows = [{"id": q["id"], "name": q["name"], "subjectNum": str(len(q["subjects"])), "amount": q["amount"]}
            for q in s.questionnaires.values() if not submitted(s, c.user["id"], q["id"])]
    return page(rows, c.p)


@route("app/questionnaireApi/findSubjectList", auth=True)
def questionnaire_subjects(s, c):
    q = s.questionnaires.get(c.p.get("questionnaireId") or "")
    if not q:
        raise ApiError("问卷不存在")
    return sorted((dict(x) for x in q["subjects"]), key=lambda x: to_int(x["sort"]))


@route("app/questionnaireApi/save", auth=True)
def questionnaire_save(s, c):
    body = c.json if isinstance(c.json, dict) else {}
    q = s.questionnaires.get(str(body.get("questionnaireId") or c.p.get("questionnaireId", "")))
    if not q:
        raise ApiError("问卷不存在")
    if submitted(s, c.user["id"], q["id"]):
        raise ApiError("您已提交过该问卷")
    sent = {str(x.get("id")): x for x in body.get("subjectList") or [] if isinstance(x, dict)}
    answers = {}
    for sub in q["subjects"]:
        raw = (sent.get(sub["id"]) or {}).get("selectedOptions")
        chosen = [str(x) for x in raw] if isinstance(raw, list) else [x for x in str(raw or "").split("@#@")]
        chosen = [x for x in chosen if x.strip()]
        if sub["required"] == "1" and not chosen:
            raise ApiError("请回答：%s" % sub["subject"])
        options = sub["options"].split("@#@") if sub["options"] else []
        if sub["type"] in ("0", "1") and any(x not in options for x in chosen):
            raise ApiError("选项无效：%s" % sub["subject"])
        if sub["type"] == "0" and len(chosen) > 1:
            raise ApiError("单选题只能选择一项：%s" % sub["subject"])
        answers[sub["id"]] = chosen
    x = {"id": s.next_id("qs"), "userId": c.user["id"], "questionnaireId": q["id"], "answers": answers,
         "status": "0", "createTimeUtc": now_ms()}
    s.submissions[x["id"]] = x
    return x["id"]


# ====================================================================================================
# Test hooks (called only by tests): /test/<name>
# ====================================================================================================

TEST_HOOKS = {}


def hook(name):
    def register(fn):
        TEST_HOOKS[name] = fn
        return fn
    return register


@hook("reset")
def t_reset(s, p):
    s.reset()
    s.objects.clear()
    return "ok"


@hook("markPaid")
def t_mark_paid(s, p):
    """Runs the post-payment logic of an unpaid kitchen or points order (id = order id or group id)."""
    oid = p.get("id", "")
    o = s.orders.get(oid) or next((x for x in s.orders.values() if x["groupId"] == oid and not x["closed"]
                                   and x["payState"] == 0), None)
    if o:
        if o["closed"] or o["payState"] == 1:
            raise ApiError("订单已关闭或已支付")
        o["payType"] = o["payType"] if o["payType"] != "2" else "1"
        s.pay_kitchen_order(o)
        return o["id"]
    po = s.points_orders.get(oid)
    if not po or po["payState"] == 1:
        raise ApiError("没有待支付的订单")
    po["payType"] = po["payType"] if po["payType"] != "2" else "1"
    s.pay_points_order(po)
    return po["id"]


@hook("joinGroup")
def t_join_group(s, p):
    g = s.group(p.get("friendGroupIndentId"))
    uid = p.get("userId", "")
    if uid not in s.users:
        raise ApiError("用户不存在")
    if g["status"] != "open":
        raise ApiError("拼单正在结算或已完成")
    if any(mem["userId"] == uid for mem in g["members"]):
        raise ApiError("已在拼单中")
    s.notify_group(g, 0)
    g["members"].append({"userId": uid, "couponLogId": "", "hasShoppingBag": "0"})
    return "ok"


@hook("shipPointsOrder")
def t_ship(s, p):
    o = s.points_orders.get(p.get("id", ""))
    if not o or o["state"] != "0" or o["payState"] != 1:
        raise ApiError("订单不可发货")
    o["state"], o["mailNum"] = "1", p.get("mailNum") or "SF%010d" % random.randint(0, 10 ** 10 - 1)
    return o["mailNum"]


@hook("reviewQuestionnaire")
def t_review(s, p):
    """id = submission id (or questionnaireId + userId); pass=1 credits the reward, pass=0 rejects."""
    x = s.submissions.get(p.get("id", "")) or next(
        (x for x in s.submissions.values() if x["questionnaireId"] == p.get("questionnaireId")
         and x["userId"] == p.get("userId") and x["status"] == "0"), None)
    if not x or x["status"] != "0":
        raise ApiError("没有待审核的问卷")
    q, u = s.questionnaires[x["questionnaireId"]], s.users[x["userId"]]
    if p.get("pass", "1") == "1":
        x["status"] = "1"
        u["balance"] += dec(q["amount"])
        s.add_flow(u, True, 7, dec(q["amount"]), "问卷奖励")
    else:
        x["status"] = "2"
        s.add_message(u["id"], 13, "问卷未通过", "您提交的问卷《%s》未通过审核，请重新填写。" % q["name"], q["id"])
    return x["status"]


@hook("submission")
def t_submission(s, p):
    """The answers (subject id -> options or text) of a user's latest submission of a questionnaire."""
    x = next((x for x in reversed(list(s.submissions.values())) if x["questionnaireId"] == p.get("questionnaireId")
              and x["userId"] == p.get("userId")), None)
    return x["answers"] if x else None


@hook("feedback")
def t_feedback(s, p):
    """The images of a user's latest feedback."""
    x = next((x for x in reversed(s.feedbacks) if x["userId"] == p.get("userId")), None)
    return x["imgs"] if x else None


@hook("pickUp")
def t_pick_up(s, p):
    o = s.orders.get(p.get("id", ""))
    if not o or o["state"] != 0 or o["payState"] != 1:
        raise ApiError("订单不可取餐")
    o["state"] = 1
    return "ok"


@hook("refund")
def t_refund(s, p):
    """Refund a paid order not yet picked up: kind 2 = automatic (timeout), 3 = by the system."""
    o = s.orders.get(p.get("id", ""))
    if not o or o["state"] != 0 or o["payState"] != 1:
        raise ApiError("订单不可退款")
    kind = 3 if p.get("kind") == "3" else 2
    o["state"], o["refundTime"] = kind, now_ms()
    u = s.users[o["userId"]]
    if o["payType"] == "2" and o["payPrice"] > 0:
        u["balance"] += o["payPrice"]
        # The app labels no refund bill: the order's payment bill is withdrawn instead.
        s.flow_logs = [f for f in s.flow_logs if f["orderId"] != o["id"]]
    for mid in o["memberIds"]:
        s.add_message(mid, 8 if kind == 2 else 11, "订单退款", "订单%s已退款" % o["indentNum"], o["id"])
    return "ok"


@hook("credit")
def t_credit(s, p):
    """Adds balance and/or points to a user (a stand-in for the platform paying out, billed as the
    month-ranking reward, the platform's payment that the app labels)."""
    u = s.users.get(p.get("userId", ""))
    if not u:
        raise ApiError("用户不存在")
    if dec(p.get("money", "0")) > 0:
        u["balance"] += dec(p["money"])
        s.add_flow(u, True, 6, dec(p["money"]), "月榜奖励")
    if to_int(p.get("integral")) > 0:
        s.add_points(u, to_int(p["integral"]), "赠送积分")
    return s.user_view(u)


@hook("redPacket")
def t_red_packet(s, p):
    """A new red-packet notice at a machine that nobody has taken yet (amount, totalNum, validHours)."""
    m, t = s.machine(p.get("cookMachineId")), now_ms()
    n = {"id": s.next_id("n"), "cookMachineId": m["id"], "type": "1", "content": p.get("content") or "红包",
         "createTimeUtc": t, "amount": dec(p.get("amount", "1.00")), "totalNum": max(1, to_int(p.get("totalNum"), 1)),
         "expireTime": t + int(to_float(p.get("validHours", "24")) * 3600000), "takes": [], "readBy": set()}
    s.notices.append(n)
    return n["id"]


@hook("setUpdate")
def t_set_update(s, p):
    s.offer_newer = p.get("offer", "1") == "1"
    return "ok"


@hook("lastSmsCode")
def t_last_sms(s, p):
    sent = s.sms.get(first(p, "phone", "mobile"))
    return sent[0] if sent else None


# ====================================================================================================
# HTTP
# ====================================================================================================

class Ctx:
    def __init__(self, params, user, body_json):
        self.p, self.user, self.json = params, user, body_json


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    store = None
    check_secret = False

    def log_message(self, fmt, *args):
        pass

    def send(self, status, body, ctype="application/json;charset=UTF-8", headers=None):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def envelope(self, code, msg, data=None):
        body = json.dumps({"code": code, "msg": msg, "message": msg, "data": data}, ensure_ascii=False)
        self.send(200, body.encode("utf-8"))

    def read_body(self):
        n = to_int(self.headers.get("Content-Length"), 0)
        return self.rfile.read(n) if n > 0 else b""

    def handle_any(self):
        url = urlsplit(self.path)
        path = unquote(url.path).lstrip("/")
        body = self.read_body()
        s = self.store
        if self.command == "PUT" and path not in ROUTES:
            return self.put_object(path, body)
        if self.command in ("GET", "HEAD") and path not in ROUTES:
            return self.get_object(path)
        params = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body_json = None
        ctype = self.headers.get("Content-Type", "")
        if body and "json" in ctype:
            try:
                body_json = json.loads(body.decode("utf-8"))
            except ValueError:
                return self.envelope(400, "请求格式错误")
        elif body and "form" in ctype:
            params.update({k: v[-1] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()})
        params = {k: v.strip() if k in ("lat", "lon") else v for k, v in params.items()}
        log(self.command, path, params if path != "app/questionnaireApi/save" else body_json)
        try:
            with s.lock:
                if path.startswith("test/"):
                    fn = TEST_HOOKS.get(path[5:])
                    if not fn:
                        return self.envelope(404, "没有这个测试接口")
                    return self.envelope(200, "ok", fn(s, params))
                if path not in ROUTES:
                    return self.envelope(404, "接口不存在：/" + path)
                fn, auth = ROUTES[path]
                if self.check_secret and not self.secret_ok():
                    return self.envelope(403, "签名错误")
                user = s.user_by_token(self.headers.get("token"))
                if auth and not user:
                    return self.envelope(401, "登录已失效，请重新登录")
                data = fn(s, Ctx(params, user, body_json))
            return self.envelope(200, "ok", data)
        except ApiError as e:
            log("  ->", e.code, e.msg)
            return self.envelope(e.code, e.msg)
        except Exception as e:       # a fault of this stand-in: answer with a readable message
            log("  !! %r" % e)
            return self.envelope(500, "服务器错误：%s" % e)

    def secret_ok(self):
        ts, rand = self.headers.get("timestamp", ""), self.headers.get("rand", "")
        inner = hashlib.md5((ts + API_SALT + rand).encode()).hexdigest()
        return hashlib.md5(inner.encode()).hexdigest() == (self.headers.get("apiSecret") or "").lower()

    # ----- the OSS bucket -----
    def object_keys(self, path):
        keys = [path]
        bucket = self.store.d["oss"]["bucketName"]
        for prefix in ("oss/", bucket + "/", "oss/" + bucket + "/"):
            if path.startswith(prefix):
                keys.append(path[len(prefix):])
        return keys

    def put_object(self, path, body):
        if not path:
            return self.send(400, b"")
        etag = '"%s"' % hashlib.md5(body).hexdigest().upper()
        obj = {"body": body, "type": self.headers.get("Content-Type") or "application/octet-stream", "etag": etag}
        with self.store.lock:
            for key in self.object_keys(path):
                self.store.objects[key] = obj
        log("OSS PUT", path, len(body), "bytes")
        self.send(200, b"", "text/plain", headers={"ETag": etag, "x-oss-request-id": uuid.uuid4().hex.upper(),
                                     "x-oss-hash-crc64ecma": str(crc64_ecma(body))})

    def get_object(self, path):
        with self.store.lock:
            obj = next((self.store.objects[k] for k in self.object_keys(path) if k in self.store.objects), None)
        if not obj and path.startswith("oss/img/"):
            img = os.path.normpath(os.path.join(IMG_DIR, path[len("oss/img/"):]))
            if img.startswith(IMG_DIR + os.sep) and os.path.isfile(img):
                with open(img, "rb") as f:
                    return self.send(200, f.read(), "image/png")
        if not obj:
            return self.send(404, json.dumps({"code": 404, "msg": "not found: /" + path}).encode("utf-8"))
        self.send(200, obj["body"], obj["type"], {"ETag": obj["etag"]})

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = handle_any


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's server, on 127.0.0.1.")
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--check-secret", action="store_true", help="verify the apiSecret header")
    args = ap.parse_args()
    Handler.store = Store("http://127.0.0.1:%d" % args.port)
    Handler.check_secret = args.check_secret
    ThreadingHTTPServer.request_queue_size = 64
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    log("backend listening on http://127.0.0.1:%d (%d endpoints)" % (args.port, len(ROUTES)))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
