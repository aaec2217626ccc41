#!/usr/bin/env python3
"""Stand-in for the app's own REST server (".../solletix-rest-api/public/"), which can't be had.

Serves every path the app calls with the reply shapes its parsers read
({"response": bool, "message": str, "data": ...}), keeps users, posts, images, favourites, chats and
devices in memory (seeded from seed.json beside this file), and does the real work: filters, pages of
10 with the total count, favourites per user, post statuses, uploads (kept under <data>/images/ and
served back by GET /images/<folder>/<name>). Standard library only.
Run: python3 stubs/server.py --port 0   (prints "listening PORT" on its first line)
"""
import argparse
import json
import os
import re
import signal
import struct
import sys
import tempfile
import threading
import time
import traceback
import zlib
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
# Every field editAdvertisement stores (PostProperty.setServiceSubmitProperty).
POST_FIELDS = ("name category_id sub_category_id property_type office property_name description "
               "no_of_bathrooms bedsitters no_of_bedrooms area_type square_feet acre length width year "
               "car_parking user_type kes_price location longitude latitude amenity").split()
USER_FIELDS = ("id first_name last_name email gender phone_number additional_number profile_image "
               "user_type online_status").split()
PAGE = 10
UNDER_RENT = 10000  # "under rent": rent posts at or below this amount, cheapest first
LOCK = threading.Lock()


def now():
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())


def text(value):
    return "" if value is None else str(value).strip()


def digits(value):
    return re.sub(r"\D", "", text(value))


def amount(price):
    """'25,000 KSH' -> (25000.0, 'KSH'); no number -> (None, '')."""
    m = re.match(r"\s*([\d.,]+)\s*(.*)", text(price))
    if not m:
        return None, ""
    try:
        return float(m.group(1).replace(",", "")), m.group(2).strip().upper()
    except ValueError:
        return None, ""


def ok(data, message="Success"):
    return {"response": True, "message": message, "data": data}


def fail(message):
    return {"response": False, "message": message, "data": {}}


def page(rows, body):
    try:
        offset = max(int(text(body.get("offset")) or 0), 0)
    except ValueError:
        offset = 0
    return ok({"count": len(rows), "rows": rows[offset:offset + PAGE]})


def placeholder_png(name):
    """A plain solid-colour PNG standing in for seed pictures that were never uploaded."""
    w, h, rgb = 64, 48, bytes(((zlib.crc32(name.encode()) >> s) & 0x7F) + 64 for s in (0, 8, 16))
    raw = b"".join(b"\0" + rgb * w for _ in range(h))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Store:
    def __init__(self, seed, folder):
        self.folder = folder
        self.about = seed["about"]
        self.ads = seed["ads"]
        self.users = {u["id"]: dict(u) for u in seed["users"]}
        self.posts, self.images, self.devices = {}, {}, {}
        self.seed_images = {u["profile_image"] for u in seed["users"]} | {a["image"] for a in seed["ads"]}
        for p in seed["posts"]:
            post = self.new_post(p["user_id"], p.get("status", "Active"),
                                 p.get("created_at", "2024-05-%02dT08:00:00Z" % int(p["id"])), p["id"])
            post.update({k: text(p.get(k)) for k in POST_FIELDS})
            for name in p["images"]:
                self.add_image(post["id"], name)
                self.seed_images.add(name)
        self.favs = [dict(f) for f in seed["favourites"]]
        self.messages = [dict(m, room_id=room(m["from_user_id"], m["to_user_id"])) for m in seed["messages"]]

    def next_id(self, items):
        return str(max([int(i["id"]) for i in items] + [0]) + 1)

    def new_post(self, user_id, status="Pending", created_at=None, post_id=None):
        post = dict({k: "" for k in POST_FIELDS}, id=post_id or self.next_id(self.posts.values()),
                    user_id=user_id, status=status, created_at=created_at or now())
        self.posts[post["id"]] = post
        return post

    def add_image(self, ad_id, name):
        image = {"id": self.next_id(self.images.values()), "ad_id": ad_id, "image": name}
        self.images[image["id"]] = image
        return image

    def save_upload(self, prefix, upload):
        filename, data = upload
        ext = os.path.splitext(filename or "")[1].lower() or ".png"
        name = "%s_%d%s" % (prefix, time.time_ns() // 1000, re.sub(r"[^a-z0-9.]", "", ext))
        os.makedirs(os.path.join(self.folder, "ad_images"), exist_ok=True)
        with open(os.path.join(self.folder, "ad_images", name), "wb") as f:
            f.write(data)
        return name

    def user(self, user_id):
        u = self.users.get(text(user_id))
        return {k: u[k] for k in USER_FIELDS} if u else None

    def post_json(self, post, viewer):
        favs = [f for f in self.favs if f["ad_id"] == post["id"] and f["user_id"] == text(viewer)]
        images = [{"id": i["id"], "image": i["image"]} for i in self.images.values() if i["ad_id"] == post["id"]]
        return dict(post, ad_images=images, favourites=favs, fav_status="1" if favs else "0",
                    user=self.user(post["user_id"]))

    def listing(self, viewer, keep, key=None):
        """Rows (newest first, or by key) of posts passing keep(post) that have at least one image."""
        posts = [p for p in self.posts.values() if p["status"] != "Pending" and keep(p)
                 and any(i["ad_id"] == p["id"] for i in self.images.values())]
        posts.sort(key=key or (lambda p: (p["created_at"], int(p["id"]))), reverse=key is None)
        return [self.post_json(p, viewer) for p in posts]


def room(a, b):
    a, b = sorted([text(a), text(b)], key=lambda s: (len(s), s))
    return a + "_" + b


def matches(post, body):
    """The filters the app sends (Home, MyProperties): empty values do not filter."""
    query = text(body.get("filter_another")).lower()
    if query and not any(query in post[k].lower() for k in ("property_name", "description", "location", "name")):
        return False
    name = text(body.get("property_name")).lower()
    if name and name not in post["property_name"].lower():
        return False
    category = text(body.get("sub_category_id"))
    if category and category.lower() != post["sub_category_id"].lower():
        return False
    parking = text(body.get("car_parking"))
    if parking and post["car_parking"] and parking.lower() != post["car_parking"].lower():
        return False
    max_price, currency = amount(body.get("kes_price"))
    if max_price is not None:
        price, post_currency = amount(post["kes_price"])
        if price is None or price > max_price or (currency and currency != post_currency):
            return False
    bedrooms = text(body.get("no_of_bedrooms"))
    if bedrooms and bedrooms != (post["no_of_bedrooms"].split() or [""])[0]:
        return False
    for k in ("no_of_bathrooms", "length", "width", "acre", "year"):
        if text(body.get(k)) and text(body.get(k)) != post[k]:
            return False
    return True


def under_rent(post, body):
    price = amount(post["kes_price"])[0]
    category = text(body.get("sub_category_id")) or "Rent"
    return (post["status"] == "Active" and post["sub_category_id"].lower() == category.lower()
            and price is not None and price <= UNDER_RENT)


# ---- paths: each takes (store, arg after the path name, body) and returns the reply ----

def login(s, arg, b):
    for u in s.users.values():
        if digits(u["phone_number"]) == digits(b.get("phone_number")) and u["password"] == text(b.get("password")):
            return ok(s.user(u["id"]), "Login successful")
    return fail("Invalid phone number or password")


def add_user(s, arg, b):
    if not digits(b.get("phone_number")):
        return fail("Phone number is required")
    if any(digits(u["phone_number"]) == digits(b.get("phone_number")) for u in s.users.values()):
        return fail("Phone number already registered")
    u = {k: text(b.get(k)) for k in USER_FIELDS}
    u.update(id=s.next_id(s.users.values()), online_status="offline", password=text(b.get("password")))
    s.users[u["id"]] = u
    return ok(s.user(u["id"]), "Registered successfully")


def change_password(s, arg, b):
    u = s.users.get(arg)
    if not u:
        return fail("User not found")
    if u["password"] != text(b.get("password")):
        return fail("Current password is incorrect")
    if len(text(b.get("new_password"))) < 6:
        return fail("Password must be 6 digits")
    u["password"] = text(b.get("new_password"))
    return ok({}, "Password changed successfully")


def change_status(s, arg, b):
    u = s.users.get(text(b.get("user_id")))
    if not u:
        return fail("User not found")
    u["online_status"] = "online" if text(b.get("online_status")).lower() == "online" else "offline"
    return ok(s.user(u["id"]), "Status changed")


def add_device(s, arg, b):
    if not text(b.get("device_id")):
        return fail("device_id is required")
    s.devices[text(b.get("device_id"))] = {k: text(b.get(k)) for k in ("user_id", "device_token", "device_type")}
    return ok({}, "Device added")


def remove_device(s, arg, b):
    return ok({}, "Device removed") if s.devices.pop(text(b.get("device_id")), None) else fail("Device not found")


def about(s, arg, b):
    return ok({"about": s.about}) if text(b.get("type")) == "about_us" else fail("Unknown type")


def advertising(s, arg, b):
    return ok({"count": len(s.ads), "rows": s.ads})


def public(s, viewer, b, keep=None):
    return page(s.listing(viewer, lambda p: p["status"] == "Active" and (keep or matches)(p, b)), b)


def search_property(s, arg, b):
    return public(s, b.get("user_id"), b)


def sub_category(s, arg, b):
    return public(s, arg, {"sub_category_id": b.get("sub_category_id"), "offset": b.get("offset")})


def sub_category_new(s, arg, b):
    return public(s, b.get("user_id"), {k: b.get(k) for k in ("sub_category_id", "filter_another", "offset")})


def price_according_price(s, arg, b):
    rows = s.listing(arg, lambda p: under_rent(p, b), key=lambda p: amount(p["kes_price"])[0])
    return page(rows, b)


def own(s, user_id, b):
    user_id = text(user_id)
    return page(s.listing(user_id, lambda p: p["user_id"] == user_id and matches(p, b)), b)


def all_advertisements(s, arg, b):
    return own(s, arg, {"offset": b.get("offset")})


def all_advertisements_new(s, arg, b):
    return own(s, b.get("user_id"), {"filter_another": b.get("filter_another"), "offset": b.get("offset")})


def filter_by_user(s, arg, b):
    return own(s, b.get("user_id"), b)


def favourites(s, arg, b):
    viewer = text(b.get("user_id"))
    favs = sorted((f for f in s.favs if f["user_id"] == viewer), key=lambda f: int(f["id"]), reverse=True)
    rows = [dict(f, favourite_properties=s.post_json(s.posts[f["ad_id"]], viewer)
                 if f["ad_id"] in s.posts else None) for f in favs]
    return page(rows, b)


def add_favourite(s, arg, b):
    user_id, ad_id = text(b.get("user_id")), text(b.get("ad_id"))
    if user_id not in s.users or ad_id not in s.posts:
        return fail("User or post not found")
    for f in s.favs:
        if f["user_id"] == user_id and f["ad_id"] == ad_id:
            return ok(f, "Already in favourites")
    fav = {"id": s.next_id(s.favs), "user_id": user_id, "ad_id": ad_id, "created_at": now()}
    s.favs.append(fav)
    return ok(fav, "Added to favourites")


def remove_favourite(s, arg, b):
    before = len(s.favs)
    s.favs = [f for f in s.favs if not (f["user_id"] == text(b.get("user_id")) and f["ad_id"] == text(b.get("ad_id")))]
    return ok({}, "Removed from favourites") if len(s.favs) < before else fail("Not in favourites")


def property_status(s, arg, b):
    post, status = s.posts.get(arg), text(b.get("status")).capitalize()
    if not post or post["status"] == "Pending":
        return fail("Post not found")
    if status not in ("Active", "Inactive"):
        return fail("Status must be Active or Inactive")
    post["status"] = status
    return ok(s.post_json(post, post["user_id"]), "Status changed")


def post_detail(s, arg, b):
    post = s.posts.get(arg)
    if not post or post["status"] == "Pending":
        return fail("Post not found")
    return ok(s.post_json(post, b.get("user_id")))


def add_images(s, arg, b):
    user_id, ad_id = text(b.get("user_id")), text(b.get("ad_id"))
    if user_id not in s.users:
        return fail("User not found")
    if not isinstance(b.get("image"), tuple):
        return fail("image is required")
    post = s.posts.get(ad_id) or s.new_post(user_id)
    if post["user_id"] != user_id:
        return fail("Not your post")
    image = s.add_image(post["id"], s.save_upload("ad" + post["id"], b["image"]))
    return ok(image, "Image uploaded")


def update_image(s, arg, b):
    image = s.images.get(text(b.get("image_id")))
    if not image or not isinstance(b.get("image"), tuple):
        return fail("Image not found")
    image["image"] = s.save_upload("ad" + image["ad_id"], b["image"])
    return ok(image, "Image updated")


def delete_image(s, arg, b):
    return ok({}, "Image deleted") if s.images.pop(text(b.get("image_id")), None) else fail("Image not found")


def edit_advertisement(s, arg, b):
    user_id = text(b.get("user_id"))
    if user_id not in s.users:
        return fail("User not found")
    post = s.posts.get(arg) or s.new_post(user_id)
    if post["user_id"] != user_id:
        return fail("Not your post")
    post.update({k: text(b[k]) for k in POST_FIELDS if k in b})
    if post["status"] == "Pending":
        post["status"] = "Active"
    return ok(s.post_json(post, user_id), "Property posted successfully")


def message_json(m):
    return {k: m[k] for k in ("id", "room_id", "from_user_id", "to_user_id", "message", "created_at")}


def get_chats(s, arg, b):
    me, last = text(b.get("user_id")), {}
    for m in sorted(s.messages, key=lambda m: int(m["id"])):
        if me in (m["from_user_id"], m["to_user_id"]):
            last[m["room_id"]] = m
    rows = []
    for m in sorted(last.values(), key=lambda m: int(m["id"]), reverse=True):
        unread = [message_json(u) for u in s.messages
                  if u["room_id"] == m["room_id"] and u["to_user_id"] == me and not u["read"]]
        rows.append(dict(message_json(m), last_message=m["message"], last_message_time=m["created_at"],
                         userData=s.user(m["from_user_id"]), userDataa=s.user(m["to_user_id"]), unreadchats=unread))
    return ok(rows)


def get_messages(s, arg, b):
    me, other = text(b.get("user_id")), text(b.get("to_user_id"))
    room_id = room(me, other)
    rows = sorted((m for m in s.messages if m["room_id"] == room_id), key=lambda m: int(m["id"]))
    for m in rows:
        if m["to_user_id"] == me:
            m["read"] = True
    return ok({"room_id": room_id, "rows": [message_json(m) for m in rows]})


def send_message(s, arg, b):
    sender, to, body = text(b.get("from_user_id")), text(b.get("to_user_id")), text(b.get("message"))
    if sender not in s.users or to not in s.users or sender == to:
        return fail("User not found")
    if not body:
        return fail("Message is empty")
    m = {"id": s.next_id(s.messages), "room_id": room(sender, to), "from_user_id": sender, "to_user_id": to,
         "message": body, "created_at": now(), "read": False}
    s.messages.append(m)
    return ok(message_json(m), "Message sent")


ROUTES = {
    "login": login, "addUser": add_user, "changePassword": change_password, "changeUserStatus": change_status,
    "addGcmDevice": add_device, "removeGcmDevice": remove_device, "terms_condition_about": about,
    "advertising": advertising, "search_property": search_property, "available_sub_category": sub_category,
    "available_sub_category_new": sub_category_new, "price_according_price": price_according_price,
    "get_all_advertisements": all_advertisements, "get_all_advertisements_new": all_advertisements_new,
    "filter_by_user": filter_by_user, "get_favourite_properties": favourites, "add_to_favourite": add_favourite,
    "remove_favourite": remove_favourite, "property_status": property_status, "get_post_detail": post_detail,
    "addImages": add_images, "update_image": update_image, "delete_image": delete_image,
    "editAdvertisement": edit_advertisement, "get_chats": get_chats, "get_messages": get_messages,
    "send_message": send_message,
}


def parse_body(ctype, raw):
    """JSON body, or a multipart form as {name: text or (filename, bytes)}."""
    if ctype.startswith("multipart/"):
        msg = BytesParser(policy=policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
        form = {}
        for part in msg.iter_parts():
            data = part.get_payload(decode=True) or b""
            name = part.get_param("name", header="content-disposition")
            form[name] = (part.get_filename(), data) if part.get_filename() else data.decode("utf-8", "replace")
        return form
    body = json.loads(raw or b"{}")
    return body if isinstance(body, dict) else {}


class Handler(BaseHTTPRequestHandler):
    store = None

    def reply(self, status, data, ctype="application/json"):
        data = json.dumps(data).encode() if ctype == "application/json" else data
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_call()

    def do_POST(self):
        self.handle_call()

    def handle_call(self):
        path = unquote(urlparse(self.path).path).strip("/")
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if (path.startswith("images/") or path.startswith("img/")) and path.count("/") == 2:
            return self.image(path)
        name, _, arg = path.partition("/")
        if name not in ROUTES:
            return self.reply(404, fail("Not found: " + path))
        try:
            body = parse_body(self.headers.get("Content-Type", ""), raw)
            with LOCK:
                self.reply(200, ROUTES[name](self.store, arg, body))
        except Exception as e:
            traceback.print_exc()
            self.reply(500, fail("Server error: %s" % e))

    def image(self, path):
        _, folder, name = path.split("/")
        file = os.path.join(self.store.folder, folder, os.path.basename(name))
        if os.path.isfile(file):
            with open(file, "rb") as f:
                return self.reply(200, f.read(), "image/png" if name.endswith(".png") else "image/jpeg")
        if name in self.store.seed_images:
            return self.reply(200, placeholder_png(name), "image/png")
        self.reply(404, fail("No image " + name))

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=0, help="0 = a free port")
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args = ap.parse_args()
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    with open(args.seed, encoding="utf-8") as f, tempfile.TemporaryDirectory(prefix="solletix-images-") as folder:
        Handler.store = Store(json.load(f), folder)
        server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
        print("listening %d" % server.server_address[1], flush=True)
        try:
            server.serve_forever()
        finally:
            server.server_close()


if __name__ == "__main__":
    main()
