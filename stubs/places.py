#!/usr/bin/env python3
"""Stand-in for the places web service (autocomplete and details) that PlaceAPI and
PostProperty.serviceArrive call, over the small list of places below.

GET place/autocomplete/json?input=TEXT -> {"predictions": [{"description", "place_id"}], "status": "OK"}
    (places whose name contains TEXT, ignoring case; none -> "ZERO_RESULTS")
GET place/details/json?placeid=ID -> {"result": {"geometry": {"location": {"lat", "lng"}}, "name",
    "formatted_address", "place_id"}, "status": "OK"} (unknown id -> {"status": "NOT_FOUND"})
Other query parameters (key, types, components) are ignored. Standard library only.
Run: python3 stubs/places.py --port 0   (prints "listening PORT" on its first line)
"""
import argparse
import json
import signal
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# name (also the description shown), place_id, lat, lng
PLACES = [
    ("Westlands, Nairobi, Kenya", "pl-westlands", -1.2676, 36.8108),
    ("Kilimani, Nairobi, Kenya", "pl-kilimani", -1.2921, 36.7856),
    ("Karen, Nairobi, Kenya", "pl-karen", -1.3197, 36.7073),
    ("Lavington, Nairobi, Kenya", "pl-lavington", -1.2780, 36.7690),
    ("Kileleshwa, Nairobi, Kenya", "pl-kileleshwa", -1.2833, 36.7833),
    ("South B, Nairobi, Kenya", "pl-south-b", -1.3100, 36.8350),
    ("Nairobi CBD, Nairobi, Kenya", "pl-nairobi-cbd", -1.2864, 36.8172),
    ("Nyali, Mombasa, Kenya", "pl-nyali", -4.0435, 39.7200),
    ("Milimani, Kisumu, Kenya", "pl-kisumu", -0.1010, 34.7560),
    ("Nakuru, Kenya", "pl-nakuru", -0.3031, 36.0800),
    ("Kitengela, Kenya", "pl-kitengela", -1.4730, 36.9600),
    ("Syokimau, Kenya", "pl-syokimau", -1.3600, 36.9350),
]


def autocomplete(query):
    text = query.get("input", "").strip().lower()
    found = [{"description": n, "place_id": p} for n, p, _, _ in PLACES if text and text in n.lower()]
    return {"predictions": found, "status": "OK" if found else "ZERO_RESULTS"}


def details(query):
    for name, place_id, lat, lng in PLACES:
        if place_id == query.get("placeid", query.get("place_id")):
            return {"result": {"geometry": {"location": {"lat": lat, "lng": lng}}, "name": name.split(",")[0],
                               "formatted_address": name, "place_id": place_id}, "status": "OK"}
    return {"status": "NOT_FOUND"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        path = url.path.strip("/")
        route = {"place/autocomplete/json": autocomplete, "place/details/json": details}.get(path)
        body = json.dumps(route(query) if route else {"status": "INVALID_REQUEST"}).encode()
        self.send_response(200 if route else 404)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=0, help="0 = a free port")
    args = ap.parse_args()
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
